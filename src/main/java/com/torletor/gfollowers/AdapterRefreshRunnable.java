/*
 * Runs on the UI thread after a load finishes. It tells the adapter its data changed, then swaps
 * the loading view for the list.
 */
package com.torletor.gfollowers;

import android.view.View;

final class AdapterRefreshRunnable implements Runnable {
    private AdapterRefreshCallback callback;

    AdapterRefreshRunnable(AdapterRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.fragment.adapter.notifyDataSetChanged();

        // INVISIBLE hides the loading view but still keeps its space in the layout.
        callback.fragment.loadingView.setVisibility(View.INVISIBLE);
        callback.fragment.listView.setVisibility(View.VISIBLE);
    }
}
