package com.torletor.gfollowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Dialog with an icon, a title, a message and a content area. The view is built in the
 * constructor, so subclasses can fill it in their own constructors before show.
 */
public class BaseDialog extends Dialog {
  private ImageView iconView;
  private TextView titleView;
  private TextView messageView;
  private LinearLayout contentView;

  public BaseDialog(Context context) {
    super(context);
    // Must run before setContentView, since window features cannot be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.c_dialog_frame);
    iconView = (ImageView) findViewById(R.id.dialogIcon);
    titleView = (TextView) findViewById(R.id.dialogTitle);
    messageView = (TextView) findViewById(R.id.dialogMessage);
    contentView = (LinearLayout) findViewById(R.id.dialogContent);
  }

  @Override
  public void setTitle(int titleId) {
    titleView.setText(titleId);
  }

  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setMessageRes(int messageId) {
    messageView.setText(messageId);
  }

  public void setMessage(CharSequence message) {
    messageView.setText(message);
  }

  public void setIconRes(int iconId) {
    iconView.setImageResource(iconId);
  }

  /** Appends the view below the message. */
  public void addContent(View view) {
    contentView.addView(view);
  }

  /** Adds the one-button row of c_dialog_base; a tap anywhere on it closes the dialog. */
  final void addCloseButton(int textId) {
    View buttonView = getLayoutInflater().inflate(R.layout.c_dialog_base, null);
    View buttonLayout = buttonView.findViewById(R.id.btnLayout);
    ((TextView) buttonLayout.findViewById(R.id.btnText)).setText(textId);
    buttonLayout.setOnClickListener(new DismissClickListener(this));
    addContent(buttonView);
  }

  /** Adds a row with a button that runs the listener and one that closes; returns the first. */
  final TextView addButtons(int textId, View.OnClickListener listener, int closeTextId) {
    View buttonsView = getLayoutInflater().inflate(R.layout.c_dialog_buttons, null);
    TextView button = (TextView) buttonsView.findViewById(R.id.btnPositive);
    TextView closeButton = (TextView) buttonsView.findViewById(R.id.btnNegative);
    button.setText(textId);
    button.setOnClickListener(listener);
    closeButton.setText(closeTextId);
    closeButton.setOnClickListener(new DismissClickListener(this));
    addContent(buttonsView);
    return button;
  }

  public Dialog getDialog() {
    return this;
  }
}
