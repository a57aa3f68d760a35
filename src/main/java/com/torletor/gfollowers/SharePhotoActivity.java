package com.torletor.gfollowers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppHelpers;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torletor.gfollowers.adapters.CarouselPagerAdapter;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.CounterHolder;
import com.torletor.gfollowers.data.RewardState;
import com.torletor.gfollowers.data.TitledPair;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.instagram.auth.InstagramFacade;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Free-coin task: pick one of six pictures, tag up to five Instagram followers and share the
 * picture to Instagram.
 */
public class SharePhotoActivity extends AppCompatActivity {

    /** The carousel pictures; photoUrls holds the same pictures as image loader URIs. */
    private static final int[] PHOTOS = {
        R.drawable.share_photo_1, R.drawable.share_photo_2, R.drawable.share_photo_3,
        R.drawable.share_photo_4, R.drawable.share_photo_5, R.drawable.share_photo_6
    };

    final ArrayList<TitledPair> users = new ArrayList<TitledPair>();
    final ArrayList<TitledPair> selectedUsers = new ArrayList<TitledPair>();
    final String[] photoUrls = new String[PHOTOS.length];
    final View.OnClickListener userClickListener = new SharePhotoUserClickListener(this);
    final View.OnClickListener shareClickListener = new SharePhotoShareClickListener(this);
    CarouselPagerAdapter adapter;
    ViewPager photoPager;
    Tracker tracker;
    LinearLayout usersContainer;
    View progressView;
    View btnShare;
    TextView limitView;
    boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        tracker = ((GFApplication) getApplication()).getTracker();

        ArrayList<CounterHolder> photos = new ArrayList<CounterHolder>();
        for (int i = 0; i < PHOTOS.length; i++) {
            CounterHolder holder = new CounterHolder();
            holder.setCount(PHOTOS[i]);
            photos.add(holder);
            photoUrls[i] = "drawable://" + PHOTOS[i];
        }

        photoPager = (ViewPager) findViewById(R.id.photo_pager);
        adapter = new CarouselPagerAdapter(this, getSupportFragmentManager(), photos);
        photoPager.setAdapter(adapter);
        photoPager.addOnPageChangeListener(adapter);
        // Start mid-way, on a multiple of 6, so the carousel scrolls both ways from picture 1.
        photoPager.setCurrentItem(adapter.getCount() / 2);

        usersContainer = (LinearLayout) findViewById(R.id.users_container);
        progressView = findViewById(R.id.progress);
        limitView = (TextView) findViewById(R.id.txt_tag_limit);
        btnShare = findViewById(R.id.btn_share_photo);
        btnShare.setBackgroundResource(R.drawable.btn_share_disable);

        new InstagramFacade(this, AppConstants.clientId, AppConstants.redirectUri)
                .getUserFollowedBy(AccountManager.getInstance().getCurrentAccount(),
                        new SharePhotoListLoader(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * Text after the tags: the app slogan and the current account's short link.
     */
    final String getShareSuffix() {
        return getString(R.string.share_photo_suffix) + " "
                + AccountManager.getInstance().getCurrentAccount().getShortLink();
    }

    /**
     * Saves the picture and hands it to Instagram with the message, then reports the shared photo
     * to the backend and shows the bonus dialog.
     */
    static void sharePhoto(SharePhotoActivity activity, String url, String message) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
        File file = ImageViewerActivity.saveBitmap(activity, url, bitmap);
        if (!AppUtils.isInstagramInstalled(activity)) {
            AppHelpers.showToast(activity, activity.getString(R.string.instagram_not_installed));
            return;
        }
        if (file == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setPackage("com.instagram.android");
        activity.startActivity(share);

        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        ApiClient.getInstance().checkPhoto(account);
        RewardState.getInstance().consumePostDailyPhoto(activity, true);
        DialogLauncher.showBonusCoinsDialog(activity);
    }

    /**
     * The followers are loaded: fill the list on the UI thread.
     */
    static void showUsers(SharePhotoActivity activity) {
        activity.runOnUiThread(new SharePhotoPopulateTask(activity));
    }

    /**
     * Five followers are tagged: show the limit hint.
     */
    static void showTagLimit(SharePhotoActivity activity) {
        activity.limitView.setVisibility(View.VISIBLE);
    }

    /**
     * Fewer than five are tagged: hide the limit hint.
     */
    static void hideTagLimit(SharePhotoActivity activity) {
        activity.limitView.setVisibility(View.GONE);
    }

    /**
     * Whether the user with this id (TitledPair.getFirst) is tagged.
     */
    static boolean isTagged(SharePhotoActivity activity, String id) {
        for (TitledPair user : activity.selectedUsers) {
            if (user.getFirst().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
