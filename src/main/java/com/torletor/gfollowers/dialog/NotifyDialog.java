package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Tells the user a request to the server failed.
 */
public final class NotifyDialog extends BaseDialog {
  private View.OnClickListener clickListener = new DismissClickListener(this);

  public NotifyDialog(Activity activity) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View localLayout = localView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) localLayout.findViewById(R.id.btnText);
    setTitle(R.string.notify_dialog_title);
    setMessageRes(R.string.notify_dialog_message);
    btn.setText(R.string.dialog_ok);
    setIconRes(R.drawable.ic_warning_white_48px);
    localLayout.setOnClickListener(this.clickListener);
    addContent(localView);
  }
}
