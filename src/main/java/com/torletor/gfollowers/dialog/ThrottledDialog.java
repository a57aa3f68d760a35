package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Tells the user there is no internet connection.
 */
public final class ThrottledDialog extends BaseDialog {
  private View.OnClickListener clickListener = new DismissClickListener(this);

  public ThrottledDialog(Activity activity) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View localLayout = localView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) localLayout.findViewById(R.id.btnText);
    setTitle(R.string.throttled_dialog_title);
    setMessageRes(R.string.throttled_dialog_message);
    btn.setText(R.string.dialog_ok);
    setIconRes(R.drawable.ic_warning_white_48px);
    localLayout.setOnClickListener(this.clickListener);
    addContent(localView);
  }
}
