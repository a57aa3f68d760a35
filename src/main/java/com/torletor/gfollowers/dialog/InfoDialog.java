/*
 * Shows a tips dialog built on BaseDialog, with a title, description, info icon and one got_it
 * button that dismisses it. Unlike GuardedInfoDialog, it keeps no shared flag, so several can be
 * shown at once.
 */
package com.torletor.gfollowers.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

public final class InfoDialog extends BaseDialog {
  private View.OnClickListener clickListener = new InfoDialogClickListener(this);

  public InfoDialog(Context context) {
    super(context);
    View buttonView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View buttonLayout = buttonView.findViewById(R.id.btnLayout);
    TextView btn = (TextView) buttonLayout.findViewById(R.id.btnText);
    setTitle(R.string.c_tips_dialog_title);
    setMessageRes(R.string.c_tips_dialog_description);
    btn.setText(R.string.got_it);
    setIconRes(R.drawable.ic_info_white_48px);
    buttonLayout.setOnClickListener(this.clickListener);
    addContent(buttonView);
  }
}
