/*
 * Fills the share screen's user list: it hides the progress view, shows the container, then
 * inflates one layout_user row per entry in users, with a round avatar loaded from the pair's
 * title, the username from its second value and a round green check image. Each row carries its
 * TitledPair as the view tag and the shared userClickListener, which reads that tag to toggle
 * selection.
 */
package com.torletor.gfollowers;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.AppHelpers;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.torletor.gfollowers.data.TitledPair;

final class SharePhotoPopulateTask implements Runnable {

    private SharePhotoActivity activity;

    SharePhotoPopulateTask(final SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LayoutInflater inflater = this.activity.getLayoutInflater();

        this.activity.progressView.setVisibility(View.GONE);
        this.activity.usersContainer.setVisibility(View.VISIBLE);

        DisplayImageOptions ops = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer())
          .build();

        View userView;
        TitledPair user;
        Bitmap bmp;

        ImageView userPic;
        ImageView check;
        TextView userName;

        for (int i = 0; i < this.activity.users.size(); ++i) {
            user = this.activity.users.get(i);
            // Rows are only added here, so running the task again appends a second copy of every
            // row.
            userView = inflater.inflate(R.layout.layout_user, null);
            userPic = (ImageView) userView.findViewById(R.id.img_avatar);
            check = (ImageView) userView.findViewById(R.id.img_selected);
            userName = (TextView) userView.findViewById(R.id.txt_username);

            // A new 150 by 150 bitmap is filled and cropped to a circle for every row's selection
            // marker.
            bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(this.activity.getResources().getColor(R.color.greenLight));
            check.setImageBitmap(AppHelpers.toCircle(bmp));
            userName.setText(user.getSecond());
            ImageLoader.getInstance().displayImage(user
              .getTitle(), userPic, ops);
            userView.setTag(user);
            userView.setOnClickListener(this.activity.userClickListener);
            this.activity.usersContainer.addView(userView);
        }
    }
}
