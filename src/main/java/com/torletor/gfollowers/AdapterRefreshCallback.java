/*
 * When a CompletionCallback fires, this class queues an AdapterRefreshRunnable on the UI thread of
 * the fragment's activity.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.callbacks.CompletionCallback;

final class AdapterRefreshCallback implements CompletionCallback {
    final SuggestionsFragment fragment;

    AdapterRefreshCallback(SuggestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // getActivity is null once the fragment is detached, and the refresh is then dropped
        // instead of posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
        }
    }
}
