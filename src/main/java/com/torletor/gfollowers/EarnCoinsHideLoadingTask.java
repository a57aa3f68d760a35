/*
 * Undoes EarnCoinsShowLoadingTask: makes the follow button clickable again, removes the loading
 * view from layout and stops the spinner animation started there.
 */
package com.torletor.gfollowers;

import android.view.View;

final class EarnCoinsHideLoadingTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsHideLoadingTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.btnFollow.setClickable(true);
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.imgLoading.clearAnimation();
    }
}
