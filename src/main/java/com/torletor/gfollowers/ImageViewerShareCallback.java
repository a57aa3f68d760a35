/*
 * When the full image has loaded, saves it to a file and, if a file came back and the Instagram
 * client is installed, sends that file to the Instagram app with an ACTION_SEND image intent. A
 * null file ends the flow without any message; a missing client only logs an error.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.appsflyer.AppHelpers;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.util.Logger;

import java.io.File;

final class ImageViewerShareCallback extends SimpleImageLoadingListener {

    private ImageViewerShareClickListener listener;

    ImageViewerShareCallback(final ImageViewerShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
        // The same saveBitmap helper the save action uses supplies the file that is shared.
        final File file = ImageViewerActivity.saveBitmap(this.listener.activity, url, bitmap);
        Logger.debug("ImageViewerActivity", "file: " + file);
        if (file != null) {
            boolean installed = AppUtils.isInstagramInstalled(this.listener.activity);
            if (installed) {
                Uri uri = Uri.fromFile(file);
                Logger.debug("ImageViewerActivity", "uri: " + uri);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // setPackage limits the intent to the Instagram app, so no app chooser is shown.
                share.setPackage("com.instagram.android");
                this.listener.activity.startActivity(share);
            } else {
                Logger.error("ImageViewerActivity",
                  "Instagram client is not installed!");
            }
        }
    }
}
