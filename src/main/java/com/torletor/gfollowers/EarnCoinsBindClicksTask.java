/*
 * Runnable that attaches the fragment's stored skip and follow listeners to their two buttons;
 * both listener fields must be set before it runs.
 */
package com.torletor.gfollowers;

final class EarnCoinsBindClicksTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsBindClicksTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.btnSkip.setOnClickListener(this.fragment.skipClickListener);
        this.fragment.btnFollow.setOnClickListener(this.fragment.followClickListener);
    }
}
