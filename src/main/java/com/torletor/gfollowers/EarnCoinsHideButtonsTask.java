/*
 * Runnable that shows the placeholder and makes the button row invisible, the reverse of
 * EarnCoinsShowButtonsTask; INVISIBLE keeps the row's layout space.
 */
package com.torletor.gfollowers;

import android.view.View;

final class EarnCoinsHideButtonsTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsHideButtonsTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.placeholderView.setVisibility(View.VISIBLE);
        this.fragment.buttonsLayout.setVisibility(View.INVISIBLE);
    }
}
