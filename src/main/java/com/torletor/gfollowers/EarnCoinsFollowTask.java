package com.torletor.gfollowers;

final class EarnCoinsFollowTask implements Runnable {

    private EarnCoinsFragment fragment;
    private final String userId;

    EarnCoinsFollowTask(final EarnCoinsFragment fragment, final String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void run() {
        // userId is fixed at construction, so the follow uses that value even if the shown
        // profile changes.
        this.fragment.instagramApi.follow(this.fragment.account, this.userId, this.fragment.followListener);
    }
}
