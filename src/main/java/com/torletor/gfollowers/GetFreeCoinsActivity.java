/*
 * Shows a free-coins task list. onCreate sets the header, registers a local receiver for
 * "action.update.ui.GetFreeCoins", builds the rows from the cached reward state, and then asks
 * rewardState to refresh. When new state arrives, onRewardStateChanged rebuilds the rows and the
 * balance. The receiver is removed again in onDestroy. FreeCoinsItemClickListener turns a row tap
 * into one of the task methods below.
 */
package com.torletor.gfollowers;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.torletor.gfollowers.adapters.UserListAdapter;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.PostInfo;
import com.torletor.gfollowers.data.RewardState;
import com.torletor.gfollowers.dialog.ConfirmUsernameDialog;
import com.torletor.gfollowers.dialog.EmailShareDialog;
import com.torletor.gfollowers.dialog.FollowRewardDialog;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;

import java.util.ArrayList;

/**
 * Free coins: a list of tasks built from the reward state; a tap on a row runs its task.
 */
public class GetFreeCoinsActivity extends AppCompatActivity {

    final AccountManager accountManager = AccountManager.getInstance();
    final RewardState rewardState = RewardState.getInstance();
    UserListAdapter adapter;
    DialogLauncher headerView;
    /**
     * True between onStart and onStop; resumed, below, is true only between onResume and onPause.
     */
    boolean isActive;
    boolean resumed;
    private BroadcastReceiver coinsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_free_coins);
        headerView = new DialogLauncher(this);
        // A current account is required here; without one this line throws.
        headerView.setStatus(accountManager.getCurrentAccount().getUsername());
        // Starts empty; updateList fills it a few lines later.
        adapter = new UserListAdapter(this, new ArrayList<PostInfo>());
        ListView list = (ListView) findViewById(R.id.tasks_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new FreeCoinsItemClickListener(this));

        coinsReceiver = new CoinsReceiver(this);
        // Local broadcasts reach only receivers inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(coinsReceiver,
                new IntentFilter("action.update.ui.GetFreeCoins"));
        // Built first from the reward state already held, before refresh brings newer data.
        updateList();
        refreshBalance();
        rewardState.refresh(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(coinsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * The reward state arrived from the server.
     */
    final void onRewardStateChanged() {
        updateList();
        refreshBalance();
    }

    public final void refreshBalance() {
        headerView.setBalance(accountManager.getCurrentAccount().getBalance());
    }

    /**
     * One row per task: title, description, how often it was done ("0" shows the new badge), and
     * whether it can be done now.
     */
    final void updateList() {
        ArrayList<PostInfo> tasks = new ArrayList<PostInfo>();
        // A pending daily reward gives done 0, which shows the new badge and enables the row;
        // otherwise done is 1 and the row is disabled.
        tasks.add(task(R.string.title_subscribe, R.string.task_subscribe, rewardState.hasDailyReward() ? 0 : 1, rewardState.hasDailyReward()));
        tasks.add(task(R.string.title_try_later, R.string.task_try_later, rewardState.isPostDailyPhotoAllowed() ? 0 : 1, rewardState.isPostDailyPhotoAllowed()));
        // Only the literal text "null" counts as no email; a Java null from getEmail would throw
        // here.
        boolean noEmail = rewardState.getEmail().equals("null");
        tasks.add(task(R.string.title_like_picture, R.string.task_like_picture, noEmail ? 0 : 1, noEmail));
        // Example: Twitter 1 and Instagram 0 shows 1 and stays active because one count is 0; 1
        // and 1 shows 2 and is inactive.
        int follows = rewardState.getTwitterFollowCount() + rewardState.getInstagramFollowCount();
        tasks.add(task(R.string.title_comment, R.string.task_comment, follows,
                rewardState.getTwitterFollowCount() == 0 || rewardState.getInstagramFollowCount() == 0));
        // These last two rows always show 0 and are always active.
        tasks.add(task(R.string.title_follow_all, R.string.task_follow_all, 0, true));
        tasks.add(task(R.string.title_skip_task, R.string.task_skip_task, 0, true));
        // The whole list is replaced and then redrawn.
        adapter.setItems(tasks);
        adapter.notifyDataSetChanged();
    }

    private PostInfo task(int title, int description, int done, boolean active) {
        PostInfo post = new PostInfo();
        // PostInfo's fields are reused: code holds the title, link the description, caption the
        // count as text, and active whether the row is enabled.
        post.code = getString(title);
        post.link = getString(description);
        post.caption = String.valueOf(done);
        post.active = active;
        return post;
    }

    /**
     * Daily bonus.
     */
    final void claimDailyReward() {
        // The local reward state is updated before the server call, and the server's reply goes to
        // GetFreeCoinsListener.
        rewardState.claimDailyReward(this, true);
        ApiClient.getInstance().claimDailyReward(accountManager.getCurrentAccount(), new GetFreeCoinsListener(this));
    }

    /**
     * Share a photo.
     */
    final void openSharePhoto() {
        startActivity(new Intent(this, SharePhotoActivity.class));
    }

    /**
     * Add the email address.
     */
    final void showEmailDialog() {
        EmailShareDialog dialog = new EmailShareDialog(this);
        dialog.setCallback(new GetFreeCoinsListener(this));
        dialog.show();
    }

    /**
     * Follow the app on Instagram and Twitter.
     */
    final void showFollowDialog() {
        new FollowRewardDialog(this).show();
    }

    /**
     * Invite friends.
     */
    final void showInviteDialog() {
        AccountInfo account = accountManager.getCurrentAccount();
        new ConfirmUsernameDialog(this, account.getUsername()).show();
    }

    /**
     * Back to following users on the main screen.
     */
    final void skipTask() {
        // Finishing returns to whichever screen opened this one.
        finish();
    }
}
