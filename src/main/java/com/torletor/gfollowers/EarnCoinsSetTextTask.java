/*
 * Runnable that sets the fragment's status text from a string resource id captured at
 * construction, so the text is fixed when posted.
 */
package com.torletor.gfollowers;

final class EarnCoinsSetTextTask implements Runnable {

    private EarnCoinsFragment fragment;
    private final int textResId;

    EarnCoinsSetTextTask(final EarnCoinsFragment fragment, final int textResId) {
        this.fragment = fragment;
        this.textResId = textResId;
    }

    @Override
    public final void run() {
        this.fragment.txtStatus.setText(this.textResId);
    }
}
