/*
 * UI-thread task that puts the given balance text into the fragment's balance view.
 */
package com.torletor.gfollowers;

final class SetBalanceRunnable implements Runnable {
    private SuggestionsFragment fragment;
    private final String message;

    SetBalanceRunnable(SuggestionsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        fragment.balanceView.setBalance(message);
    }
}
