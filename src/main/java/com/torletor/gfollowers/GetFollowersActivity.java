/*
 * Hosts the main screen: two action bar tabs, a drawer listing the stored accounts, and a header
 * for the current one. refreshNavDrawer runs from onCreate and, through updateNavDrawer, on each
 * resume. When the current account differs from shownUserId, it shows a progress dialog and asks
 * Instagram for the profile and the backend for the stats at the same time. The callbacks reach
 * the UI through runOnUiThread or handler posts. After the first profile update, onUserInfoUpdated
 * hides the progress and requests notifications once per activity instance.
 */
package com.torletor.gfollowers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.torletor.gfollowers.adapters.NavDrawerAdapter;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.instagram.auth.InstagramFacade;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.net.http.ApiCallback;

/**
 * Main screen: the Earn coins and Get followers tabs, and a drawer with the signed-in accounts, the
 * balance and status of the current one.
 */
public class GetFollowersActivity extends AppCompatActivity {

    final AccountManager accountManager = AccountManager.getInstance();
    final ApiClient apiClient = ApiClient.getInstance();
    final Handler handler = new Handler();
    /**
     * Built during construction with a reference to this activity, before onCreate has created the
     * views or the facade.
     */
    final ApiCallback profileListener = new UserInfoCallback(this);
    final ApiCallback statsListener = new ServerUserInfoCallback(this);
    final ApiCallback followListener = new ActivityFollowListener(this);
    final ApiCallback notificationsListener = new FollowersResponseCallback(this);
    InstagramFacade sessionManager;
    ProgressDialog progressDialog;
    DialogLauncher navHeader;
    NavDrawerAdapter userAdapter;
    ActionBar titleBar;
    Fragment currentFragment;
    FragmentManager fragmentManager;
    View earnCoinsContainer;
    View suggestionsContainer;
    /**
     * True only between onResume and onPause.
     */
    boolean resumed;
    private DrawerLayout drawerLayout;
    private NavDrawerToggle drawerToggle;
    /**
     * Starts as null, so the first refresh loads any current account.
     */
    private String shownUserId;
    /**
     * Guards onUserInfoUpdated, so notifications are fetched at most once for each activity
     * instance.
     */
    private boolean notificationsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_followers);
        fragmentManager = getSupportFragmentManager();
        sessionManager = new InstagramFacade(this, AppConstants.clientId, AppConstants.redirectUri);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        navHeader = new DialogLauncher(this);
        earnCoinsContainer = findViewById(R.id.earn_coins_container);
        suggestionsContainer = findViewById(R.id.suggestions_container);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new NavDrawerToggle(this, this, drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close, R.drawable.ic_drawer);
        // Registered as a drawer listener so the toggle follows the drawer as it opens and closes.
        drawerLayout.addDrawerListener(drawerToggle);
        ListView accountsList = (ListView) findViewById(R.id.accounts_list);
        userAdapter = new NavDrawerAdapter(this, accountManager.getAccounts());
        accountsList.setAdapter(userAdapter);
        accountsList.setOnItemClickListener(new NavDrawerClickListener(this));
        accountsList.setOnItemLongClickListener(new NavDrawerLongClickListener(this));
        MenuClickListener menuClickListener = new MenuClickListener(this);
        findViewById(R.id.tab_earn).setOnClickListener(menuClickListener);
        findViewById(R.id.tab_suggestions).setOnClickListener(menuClickListener);
        findViewById(R.id.activity_main_offerwall).setOnClickListener(new OnlineCheckClickListener(this));
        findViewById(R.id.activity_main_downgrade).setOnClickListener(new SendEmailClickListener(this));

        // getSupportActionBar is used without a null check, so the activity theme must provide an
        // action bar.
        titleBar = getSupportActionBar();
        titleBar.setDisplayHomeAsUpEnabled(true);
        titleBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        TabSwitchListener tabListener = new TabSwitchListener(this);
        // Tab order matters: index 0 is Earn coins and index 1 is Suggestions, which
        // loadActionBarMenuPage relies on.
        titleBar.addTab(titleBar.newTab().setText(R.string.earn_coins).setTabListener(tabListener));
        titleBar.addTab(titleBar.newTab().setText(R.string.suggest_exchanges).setTabListener(tabListener));

        refreshNavDrawer();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced after the state is restored, so the drawer indicator matches whether the drawer
        // is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes taps on the home button to open or close the drawer; any other item
        // goes to the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Coming back from another screen that changed the current account reloads that account.
        updateNavDrawer();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * A tab id shows that tab; menu_progress_bar shows the progress while the account reloads.
     */
    final void loadActionBarMenuPage(int id) {
        if (id == R.id.menu_progress_bar) {
            runOnUiThread(new ShowProgressRunnable(this));
        } else {
            // Any id other than tab_suggestions selects index 0; for example, tab_earn gives 0 and
            // tab_suggestions gives 1.
            titleBar.setSelectedNavigationItem(id == R.id.tab_suggestions ? 1 : 0);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * UI thread only. A current account other than the one shown is loaded again.
     */
    final void refreshNavDrawer() {
        userAdapter.notifyDataSetChanged();
        AccountInfo current = accountManager.getCurrentAccount();
        // Example: with shownUserId "42", a current account "42" does nothing, while "57" shows
        // the dialog and starts both requests. With no current account, nothing loads.
        if (current != null && !current.getUserId().equals(shownUserId)) {
            shownUserId = current.getUserId();
            // Hidden again by hideLoading, which runs from onUserInfoUpdated.
            progressDialog.show();
            // The two requests run in parallel, and their replies can come back in either order.
            sessionManager.getUserById(current, profileListener);
            apiClient.fetchUser(current, statsListener);
        }
    }

    final void updateNavDrawer() {
        runOnUiThread(new UiRefreshRunnable(this));
    }

    final void updateBalance(String userId, String balance) {
        // Stored first, so a drawer refresh reads the new value; the UI part goes through
        // runOnUiThread because callers such as EarnCoinsFragment.updateBalance may be on another
        // thread.
        accountManager.updateBalance(userId, balance);
        runOnUiThread(new UpdateBalanceRunnable(this, balance));
    }

    /**
     * Opens the sign-in screen in the given mode: 1 after the last account is gone, 2 to add an
     * account.
     */
    final void openScreen(int mode) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The mode is sent as the "open_mode" extra.
        intent.putExtra("open_mode", mode);
        startActivity(intent);
    }

    final void showOfflineDialog() {
        runOnUiThread(new DismissDialogRunnable(this));
    }

    final void hideLoading() {
        runOnUiThread(new CloseSpinnerRunnable(this));
    }

    final void showEmailDialog() {
        runOnUiThread(new ShowPurchaseDialogRunnable(this));
    }

    /**
     * An account whose Instagram profile was never stored signed in for the first time.
     */
    final boolean checkIsNewUser(AccountInfo account) {
        // A null username marks an account whose profile was never stored.
        return account.getUsername() == null;
    }

    /**
     * Welcomes a new user and registers the device with the backend, which then loads the
     * account again.
     */
    final void welcomeNewUser() {
        runOnUiThread(new ShowServerErrorRunnable(this));
        // Registration runs on its own thread so that it does not block the UI thread.
        new Thread(new PushRegistrationTask(this)).start();
    }

    final void onUserInfoUpdated() {
        hideLoading();
        // Not reset when the account changes, so an account loaded later in the same activity does
        // not fetch notifications here.
        if (!notificationsLoaded) {
            notificationsLoaded = true;
            apiClient.fetchNotifications(accountManager.getCurrentAccount(), notificationsListener);
        }
    }

    final void selectTab(int tabId) {
        // Posted, so the switch runs after the current event has finished.
        handler.post(new TabSwitchRunnable(this, tabId));
    }
}
