package com.torletor.gfollowers;

final class EarnCoinsFollowTask implements Runnable {

    private EarnCoinsFragment fragment;
    private final String username;

    EarnCoinsFollowTask(final EarnCoinsFragment fragment, final String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final void run() {
        // username is fixed at construction, so the follow uses that value even if the shown
        // profile changes.
        this.fragment.instagramApi.follow(this.fragment.account, this.username, this.fragment.followListener);
    }
}
