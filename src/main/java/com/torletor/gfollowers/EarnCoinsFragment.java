/*
 * Runs a follow-for-coins screen. onCreate gathers the current account, an Instagram facade, the
 * analytics tracker, round-image options and an endless spinner animation. onCreateView binds the
 * views and asks ApiClient for the first batch of users. The listener and task classes each hold
 * this fragment and call back into its package-private fields, methods and static helpers, and UI
 * changes go through handler posts. A follow has to run startFollowProgress before
 * increaseProgressBarLength, because the latter pays for the user saved in followedItem.
 */
package com.torletor.gfollowers;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.ImageViewerItem;
import com.torletor.gfollowers.data.MediaDetails;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.instagram.auth.InstagramFacade;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.net.http.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Earn coins tab: shows one user with an open order at a time. Follow follows them on Instagram,
 * and the backend pays coins for it; Skip moves on. More users are fetched near the end of the
 * list.
 */
public class EarnCoinsFragment extends Fragment {

    /**
     * Handler() binds to the looper of the thread that builds the fragment, so posted tasks run
     * there and not on callers such as the thread started in showUser.
     */
    final Handler handler = new Handler();
    /**
     * Final, so the same list object is kept while batches come in; the package-private fields are
     * read and changed by the listener classes, which receive this fragment.
     */
    final ArrayList<MediaDetails> items = new ArrayList<MediaDetails>();
    MediaDetails currentItem;
    int currentIndex;
    /**
     * loadMore sets this to true and only setLoading clears it, so the reply to a fetch has to
     * reset it.
     */
    boolean isLoading;
    /**
     * True only between onResume and onPause; the dialog methods check it so that no dialog opens
     * while the fragment is not in front.
     */
    boolean isActive;
    /**
     * Photos shown per user without Wi-Fi.
     */
    final int postsLimit = 3;
    /**
     * The same ApiClient singleton that GetFollowersActivity uses.
     */
    final ApiClient followManager = ApiClient.getInstance();
    InstagramFacade instagramApi;
    AccountInfo account;
    Tracker tracker;
    /**
     * These listeners are built during construction, before onCreate has set account or found any
     * view, so they can read those only once they are called back.
     */
    final ApiCallback followListener = new InstagramFollowListener(this);
    private final ApiCallback followersListener = new EarnCoinsFollowersListener(this);
    private final ApiCallback balanceListener = new EarnCoinsBalanceListener(this);
    final View.OnClickListener skipClickListener = new EarnCoinsSkipClickListener(this);
    final View.OnClickListener followClickListener = new FollowClickListener(this);
    private final View.OnClickListener imageClickListener = new ImageClickListener(this);
    /**
     * Kept as one instance with the loading text, unlike showStatus, which builds a new task on
     * each call.
     */
    final Runnable loadingRunnable = new EarnCoinsSetTextTask(this, R.string.loading);
    DisplayImageOptions imageOptions;
    Animation loadingAnimation;
    View userView;
    ImageView imgAvatar;
    TextView txtUsername;
    TextView txtFollowing;
    TextView txtFollowers;
    TextView txtMedia;
    TextView txtStatus;
    LinearLayout photosContainer;
    View buttonsLayout;
    View placeholderView;
    View loadingView;
    ImageView imgLoading;
    Button btnSkip;
    Button btnFollow;
    private ProgressBar progressBar;
    /**
     * Snapshot of currentItem taken by startFollowProgress; it stays null until the first follow
     * click.
     */
    private MediaDetails followedItem;
    /**
     * Once set it is never cleared, so following stays blocked for the life of this fragment
     * instance.
     */
    private boolean followLimitReached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = AccountManager.getInstance().getCurrentAccount();
        instagramApi = new InstagramFacade(getActivity(), AppConstants.clientId, AppConstants.redirectUri);
        tracker = ((GFApplication) getActivity().getApplication()).getTracker();
        // Used with ImageLoader for round pictures; caching in memory and on disk avoids a second
        // download when the same user comes up again.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        // Turns 0 to 360 degrees around the view's centre (0.5 of its own width and height), one
        // turn per 1000 ms, repeating forever at a steady speed because of the linear
        // interpolator.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_coins, container, false);
        userView = view.findViewById(R.id.user_view);
        imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        txtUsername = (TextView) view.findViewById(R.id.txt_username);
        txtFollowing = (TextView) view.findViewById(R.id.txt_following);
        txtFollowers = (TextView) view.findViewById(R.id.txt_followers);
        txtMedia = (TextView) view.findViewById(R.id.txt_media);
        txtStatus = (TextView) view.findViewById(R.id.txt_status);
        photosContainer = (LinearLayout) view.findViewById(R.id.photos_container);
        buttonsLayout = view.findViewById(R.id.buttons_layout);
        placeholderView = view.findViewById(R.id.placeholder);
        loadingView = view.findViewById(R.id.loading_view);
        imgLoading = (ImageView) view.findViewById(R.id.img_loading);
        btnSkip = (Button) view.findViewById(R.id.btn_skip);
        btnFollow = (Button) view.findViewById(R.id.btn_follow);
        progressBar = (ProgressBar) view.findViewById(R.id.follow_progress);
        view.findViewById(R.id.btn_free_coins).setOnClickListener(new GetFreeCoinsClickListener(this));

        // Posted rather than run at once, so it runs after this method has returned the inflated
        // view.
        handler.post(new EarnCoinsShowLoadingTask(this));
        // The first batch is requested before the view is returned, so the reply can arrive at any
        // time after this.
        loadMore();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        isActive = false;
        super.onPause();
    }

    final void loadMore() {
        isLoading = true;
        // The reply goes to followersListener, which must clear isLoading through setLoading so
        // that another load can start.
        followManager.fetchForFollowing(account, "10", "6", followersListener);
    }

    /**
     * Shows the buttons once a user is on screen.
     */
    final void showButtons() {
        handler.post(new EarnCoinsShowButtonsTask(this));
    }

    final void prepareViews() {
        userView.setVisibility(View.VISIBLE);
    }

    final void showStatus(int textResId) {
        handler.post(new EarnCoinsSetTextTask(this, textResId));
    }

    /**
     * True while following is allowed, i.e. until Instagram's follow limit was hit on this tab.
     */
    final boolean isFollowAllowed() {
        return !followLimitReached;
    }

    /**
     * Remembers whom the click follows, since the next user is shown before Instagram answers.
     */
    final void startFollowProgress() {
        followedItem = currentItem;
        handler.post(new EarnCoinsShowLoadingTask(this));
    }

    /**
     * Instagram confirmed the follow: the backend is told, pays for it, and the bar grows.
     */
    final void increaseProgressBarLength() {
        // The bar grows before the backend answers, and the new balance goes to balanceListener.
        // If startFollowProgress never ran, followedItem is null and this call throws.
        progressBar.incrementProgressBy(1);
        followManager.follow(account, followedItem.getUserId(), followedItem.getOrderId(), balanceListener);
    }

    final void disableButtons() {
        handler.post(new EarnCoinsShowLoadingTask(this));
    }

    final void enableButton() {
        handler.post(new EarnCoinsHideLoadingTask(this));
    }

    final void showFollowLimitDialog() {
        // The flag is set even when the dialog is skipped, so following stays blocked after a
        // pause too.
        followLimitReached = true;
        // getActivity is null once the fragment is detached, and isActive is false while it is
        // paused; in either case the dialog is dropped without notice.
        if (isActive && getActivity() != null) {
            DialogLauncher.showInfoDialog(getActivity());
        }
    }

    final void showWrongResponseDialog() {
        if (isActive && getActivity() != null) {
            DialogLauncher.showNotifyDialog(getActivity());
        }
    }

    /**
     * The shown user's photos, for the image viewer.
     */
    final ArrayList<ImageViewerItem> getListUserData() {
        ArrayList<ImageViewerItem> list = new ArrayList<ImageViewerItem>();
        // Keeps the post order, since the viewer opens by index into this list. A post without a
        // "thumbnail" or "standard_resolution" key gives a null url.
        for (HashMap<String, String> post : currentItem.getPosts()) {
            ImageViewerItem item = new ImageViewerItem();
            item.setThumbnailUrl(post.get("thumbnail"));
            item.setFullUrl(post.get("standard_resolution"));
            item.setUserName(currentItem.getUsername());
            list.add(item);
        }
        return list;
    }

    /**
     * These static helpers let the listener classes change the fragment, which they hold only as a
     * reference.
     */
    static void setLoading(EarnCoinsFragment fragment, boolean loading) {
        fragment.isLoading = loading;
    }

    static void hideLoading(EarnCoinsFragment fragment) {
        fragment.handler.post(new EarnCoinsHideLoadingTask(fragment));
    }

    static void bindClicks(EarnCoinsFragment fragment) {
        fragment.handler.post(new EarnCoinsBindClicksTask(fragment));
    }

    static void updateBalance(EarnCoinsFragment fragment, String balance) {
        // The cast needs GetFollowersActivity as the host; any other host throws
        // ClassCastException.
        GetFollowersActivity activity = (GetFollowersActivity) fragment.getActivity();
        if (activity != null) {
            activity.updateBalance(fragment.account.getUserId(), balance);
        } else {
            // When the fragment is detached the balance is still stored in AccountManager, but the
            // drawer is not refreshed.
            AccountManager.getInstance().updateBalance(fragment.account.getUserId(), balance);
        }
    }

    /**
     * Nobody left to follow.
     */
    static void hideButtons(EarnCoinsFragment fragment) {
        fragment.handler.post(new EarnCoinsHideButtonsTask(fragment));
    }

    /**
     * Shows a user and loads their photos off the UI thread.
     */
    static void showUser(EarnCoinsFragment fragment, MediaDetails item) {
        // currentItem is set on the calling thread before both the refresh task and the loader
        // thread start, so each of them sees the new user.
        fragment.currentItem = item;
        fragment.handler.post(new EarnCoinsRefreshTask(fragment));
        // One new thread per shown user; nothing stops an earlier one if the user changes first.
        new Thread(new UserLoadTask(fragment)).start();
    }

    /**
     * Adds one photo thumbnail; a tap opens the viewer at its position.
     */
    final class ThumbnailTask implements Runnable {
        private final int position;
        private final String url;

        ThumbnailTask(int position, String url) {
            this.position = position;
            this.url = url;
        }

        @Override
        public final void run() {
            // The fragment may be detached between the post and this run, and then getResources
            // would fail.
            if (getActivity() == null) {
                return;
            }
            ImageView thumb = new ImageView(getActivity());
            // Square thumbnails with a side of thumb_size pixels.
            int size = getResources().getDimensionPixelSize(R.dimen.thumb_size);
            thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // The tag carries the index, so the one shared imageClickListener knows which photo
            // was tapped.
            thumb.setTag(position);
            thumb.setOnClickListener(imageClickListener);
            photosContainer.addView(thumb);
            // No imageOptions are passed, so the thumbnails use ImageLoader's default options
            // rather than the round displayer.
            ImageLoader.getInstance().displayImage(url, thumb);
        }
    }
}
