package com.torletor.gfollowers;

import android.view.View;
import android.widget.AdapterView;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.adapters.UserListAdapter;
import com.torletor.gfollowers.helpers.DialogLauncher;

final class FreeCoinsItemClickListener implements AdapterView.OnItemClickListener {
    private GetFreeCoinsActivity activity;

    FreeCoinsItemClickListener(GetFreeCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Rows are matched by the holder's user.code against title strings, so task rows carry
        // their title in that field.
        UserListAdapter.ViewHolder holder = (UserListAdapter.ViewHolder) view.getTag();

        String follow_all = activity.getResources().getString(R.string.title_follow_all);
        String try_later = activity.getResources().getString(R.string.title_try_later);
        String subscribe = activity.getResources().getString(R.string.title_subscribe);
        String skip_task = activity.getResources().getString(R.string.title_skip_task);
        String like_picture = activity.getResources().getString(R.string.title_like_picture);
        String comment_photos = activity.getResources().getString(R.string.title_comment);

        // These are independent ifs, so a username equal to several titles triggers each matching
        // action.
        if (holder.user.code.equals(skip_task)) {
            activity.skipTask();
        }
        if (holder.user.code.equals(follow_all)) {
            activity.showInviteDialog();
        }
        // Needs availability and a true isOnline; otherwise the no-connection dialog shows, only
        // while resumed.
        if (holder.user.code.equals(subscribe) && activity.rewardState.hasDailyReward()) {
            if (AppHelpers.isOnline(activity)) {
                activity.claimDailyReward();
            } else {
                if (activity.resumed) {
                    DialogLauncher.showThrottledDialog(activity);
                }
            }
        }
        if (holder.user.code.equals(try_later) && activity.rewardState.isPostDailyPhotoAllowed()) {
            if (AppHelpers.isOnline(activity)) {
                activity.openSharePhoto();
            } else {
                if (activity.resumed) {
                    DialogLauncher.showThrottledDialog(activity);
                }
            }
        }
        // Offered only while getEmail is the text "null".
        if (holder.user.code.equals(like_picture) && activity.rewardState.getEmail().equals("null")) {
            activity.showEmailDialog();
        }
        // Offered when either the Twitter or the Instagram follow count is zero.
        if (holder.user.code.equals(comment_photos) && (activity.rewardState.getTwitterFollowCount() == 0 || activity.rewardState.getInstagramFollowCount() == 0)) {
            activity.showFollowDialog();
        }
        // The list refreshes after every click, even one that matched nothing.
        activity.updateList();
    }
}
