package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Tells the user there is nobody left to follow right now.
 */
public final class GetCoinsDialog extends BaseDialog {
  private View.OnClickListener clickListener = new DismissClickListener(this);

  public GetCoinsDialog(Activity activity) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View localLayout = localView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) localLayout.findViewById(R.id.btnText);
    setTitle(R.string.get_coins_dialog_title);
    setMessageRes(R.string.get_coins_dialog_message);
    btn.setText(R.string.dialog_ok);
    setIconRes(R.drawable.ic_info_white_48px);
    localLayout.setOnClickListener(this.clickListener);
    addContent(localView);
  }
}
