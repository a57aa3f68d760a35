package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Tells the user the bonus coins for a shared photo are on the way.
 */
public final class BonusCoinsDialog extends BaseDialog {
  private View.OnClickListener clickListener = new DismissClickListener(this);

  public BonusCoinsDialog(Activity activity) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View localLayout = localView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) localLayout.findViewById(R.id.btnText);
    setTitle(R.string.bonus_coins_dialog_title);
    setMessageRes(R.string.bonus_coins_dialog_message);
    btn.setText(R.string.dialog_ok);
    setIconRes(R.drawable.ic_info_white_48px);
    localLayout.setOnClickListener(this.clickListener);
    addContent(localView);
  }
}
