/*
 * Hides the placeholder and shows the button row; mirrors EarnCoinsHideButtonsTask, and both use
 * INVISIBLE so neither view gives up its layout space.
 */
package com.torletor.gfollowers;

import android.view.View;

final class EarnCoinsShowButtonsTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsShowButtonsTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.placeholderView.setVisibility(View.INVISIBLE);
        this.fragment.buttonsLayout.setVisibility(View.VISIBLE);
    }
}
