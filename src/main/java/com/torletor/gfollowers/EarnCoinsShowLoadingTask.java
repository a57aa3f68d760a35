/*
 * Shows the loading overlay, blocks taps on the follow button and starts the spinner animation;
 * EarnCoinsHideLoadingTask reverses all three steps, so the two stay paired.
 */
package com.torletor.gfollowers;

import android.view.View;

final class EarnCoinsShowLoadingTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsShowLoadingTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadingView.setVisibility(View.VISIBLE);
        this.fragment.btnFollow.setClickable(false);
        this.fragment.imgLoading.startAnimation(this.fragment.loadingAnimation);
    }
}
