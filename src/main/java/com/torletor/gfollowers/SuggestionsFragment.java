/*
 * Lists the order packages held by ConfigManager and wires a tap on a pack and the free coins
 * button to their listeners. One refresh callback serves both cases: it runs at once when the
 * settings are already loaded, or it is handed to ConfigManager.load otherwise. updateBalance
 * stores a balance for the current account and posts the header change to the UI thread. The
 * resumed flag follows onResume and onPause.
 */
package com.torletor.gfollowers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.Tracker;
import com.torletor.gfollowers.adapters.FollowStatsAdapter;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.managers.ConfigManager;
import com.torletor.gfollowers.net.http.ApiCallback;

/**
 * Get followers tab: the order packages from the settings; a tap spends coins on one.
 */
public class SuggestionsFragment extends Fragment {

    final AccountManager accountManager = AccountManager.getInstance();
    final ApiClient followManager = ApiClient.getInstance();
    final ConfigManager packs = ConfigManager.getInstance();
    final ApiCallback orderCallback = new BalanceCallback(this);
    Tracker tracker;
    FollowStatsAdapter adapter;
    DialogLauncher balanceView;
    ListView listView;
    View loadingView;
    /**
     * Set true in onResume and false in onPause, so it is true only while the fragment is in the
     * foreground.
     */
    boolean resumed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestions, container, false);
        tracker = ((GFApplication) getActivity().getApplication()).getTracker();
        balanceView = new DialogLauncher(getActivity());
        listView = (ListView) view.findViewById(R.id.packs_list);
        loadingView = view.findViewById(R.id.packs_loading);
        // The adapter is built over the package list as it stands now, which may be before the
        // settings have loaded.
        adapter = new FollowStatsAdapter(getActivity(), packs.getOrderPackages());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PackClickListener(this));
        view.findViewById(R.id.btn_free_coins).setOnClickListener(new FreeCoinsClickListener(this));

        AdapterRefreshCallback refresh = new AdapterRefreshCallback(this);
        // Loaded settings run the refresh callback straight away; otherwise the same callback goes
        // to load.
        if (packs.isLoaded()) {
            refresh.onComplete();
        } else {
            packs.load(getActivity(), refresh);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Stores the balance the order left; the header shows it on the UI thread.
     */
    final void updateBalance(String balance) {
        // The balance is stored under the current account's user id, so an account must be signed
        // in. getActivity() below must also be non-null, which holds only while the fragment is
        // attached.
        accountManager.updateBalance(accountManager.getCurrentAccount().getUserId(), balance);
        getActivity().runOnUiThread(new SetBalanceRunnable(this, balance));
    }
}
