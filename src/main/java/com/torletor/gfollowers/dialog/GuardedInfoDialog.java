/*
 * Shows a warning dialog built on BaseDialog, with a title, description, icon and one button that
 * dismisses it. show sets a static flag and does nothing while that flag is set, and the dismiss
 * listener clears it and also resets ConfigFlags' loaded flag.
 */
package com.torletor.gfollowers.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

public final class GuardedInfoDialog extends BaseDialog {
  /**
   * Static, so one flag is shared by every instance of this class.
   */
  static boolean isShowing = false;

  private View.OnClickListener clickListener = new GuardedInfoDialogClickListener(this);
  private DialogInterface.OnDismissListener dismissListener =
      new GuardedInfoDialogDismissListener(this);

  public GuardedInfoDialog(Context context) {
    super(context);
    View buttonView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View buttonLayout = buttonView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) buttonLayout.findViewById(R.id.btnText);
    setTitle(R.string.c_guarded_dialog_title);
    setMessageRes(R.string.c_guarded_dialog_description);
    btn.setText(R.string.c_guarded_dialog_button);
    setIconRes(R.drawable.ic_warning_white_48px);
    buttonLayout.setOnClickListener(this.clickListener);
    addContent(buttonView);
    setOnDismissListener(this.dismissListener);
  }

  // Only one instance is shown at a time; the flag is cleared on dismiss
  @Override
  public final void show() {
    if (!GuardedInfoDialog.isShowing) {
      GuardedInfoDialog.isShowing = true;
      super.show();
    }
  }
}
