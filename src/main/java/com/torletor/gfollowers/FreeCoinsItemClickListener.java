package com.torletor.gfollowers;

import android.view.View;
import android.widget.AdapterView;

import com.appsflyer.a_2;
import com.torletor.gfollowers.adapters.UserListAdapter;
import com.torletor.gfollowers.helpers.DialogLauncher;

final class FreeCoinsItemClickListener implements AdapterView.OnItemClickListener {
    private GetFreeCoinsActivity activity;

    FreeCoinsItemClickListener(GetFreeCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Rows are matched by the holder's user.username against title strings, so task rows carry
        // their title in that field.
        UserListAdapter.ViewHolder holder = (UserListAdapter.ViewHolder) view.getTag();

        activity.adapter.getItem(index);

        String follow_all = activity.getResources().getString(R.string.title_follow_all);
        String try_later = activity.getResources().getString(R.string.title_try_later);
        String subscribe = activity.getResources().getString(R.string.title_subscribe);
        String skip_task = activity.getResources().getString(R.string.title_skip_task);
        String like_picture = activity.getResources().getString(R.string.title_like_picture);
        String comment_photos = activity.getResources().getString(R.string.title_comment);

        // These are independent ifs, so a username equal to several titles triggers each matching
        // action.
        if (holder.user.username.equals(skip_task)) {
            activity.skipTask();
        }
        if (holder.user.username.equals(follow_all)) {
            activity.followAling();
        }
        // Needs availability and a true a_2.k; otherwise the no-connection dialog shows, only
        // while resumed.
        if (holder.user.username.equals(subscribe) && activity.stats.isSubscribeAvailable()) {
            if (a_2.k(activity)) {
                activity.getSubscribeItem();
            } else {
                if (activity.resumed) {
                    DialogLauncher.showNoConnectionDialog(activity);
                }
            }
        }
        if (holder.user.username.equals(try_later) && activity.stats.isTryLaterAvailable()) {
            if (a_2.k(activity)) {
                activity.getReferralItem();
            } else {
                if (activity.resumed) {
                    DialogLauncher.showNoConnectionDialog(activity);
                }
            }
        }
        // Offered only while getLikedPicture is the text "null".
        if (holder.user.username.equals(like_picture) && activity.stats.getLikedPicture().equals("null")) {
            activity.getLikeItem();
        }
        // Offered when either the comment count or the photo count is zero.
        if (holder.user.username.equals(comment_photos) && (activity.stats.getCommentCount() == 0 || activity.stats.getPhotoCount() == 0)) {
            activity.getCommentItem();
        }
        // The list refreshes after every click, even one that matched nothing.
        activity.updateList();
    }
}
