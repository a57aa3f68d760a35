package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Shown when the balance is too small for the chosen pack. Offers the free coins screen.
 */
public final class FreeCoinsDialog extends BaseDialog {
  private View.OnClickListener freeCoinsListener;
  private View.OnClickListener closeListener = new DismissClickListener(this);

  public FreeCoinsDialog(Activity activity) {
    super(activity);
    freeCoinsListener = new FreeCoinsClickListener(this, activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_buttons, null);
    TextView freeCoinsBtn = (TextView) localView.findViewById(R.id.btnPositive);
    TextView closeBtn = (TextView) localView.findViewById(R.id.btnNegative);
    setTitle(R.string.free_coins_dialog_title);
    setMessageRes(R.string.free_coins_dialog_message);
    freeCoinsBtn.setText(R.string.free_coins_dialog_button);
    closeBtn.setText(R.string.dialog_close);
    setIconRes(R.drawable.ic_warning_white_48px);
    freeCoinsBtn.setOnClickListener(this.freeCoinsListener);
    closeBtn.setOnClickListener(this.closeListener);
    addContent(localView);
  }
}
