package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Shows a notification sent by the server. Its "message" is the title and its "description" the
 * text below it.
 */
public final class MessageDialog extends BaseDialog {
  private View.OnClickListener clickListener = new DismissClickListener(this);

  public MessageDialog(Activity activity) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View localLayout = localView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) localLayout.findViewById(R.id.btnText);
    btn.setText(R.string.dialog_ok);
    setIconRes(R.drawable.ic_info_white_48px);
    localLayout.setOnClickListener(this.clickListener);
    addContent(localView);
  }

  /** Sets the title text, not the message text; see setDescription. */
  public final void setMessage(String message) {
    setTitle(message);
  }

  public final void setDescription(String description) {
    super.setMessage(description);
  }
}
