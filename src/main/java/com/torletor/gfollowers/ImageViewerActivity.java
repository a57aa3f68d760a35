package com.torletor.gfollowers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.adapters.ImagePagerAdapter;
import com.torletor.gfollowers.data.ImageViewerItem;
import com.torletor.gfollowers.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-screen pager over the images in the "data_list" extra, opened at "item_position". The
 * current picture can be saved to the pictures folder or shared to Instagram.
 */
public class ImageViewerActivity extends AppCompatActivity {

    ArrayList<ImageViewerItem> items;
    ImageViewerItem currentItem;
    int currentPosition;
    ViewPager viewPager;
    View btnPrev;
    View btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        items = getIntent().getParcelableArrayListExtra("data_list");
        currentPosition = getIntent().getIntExtra("item_position", 0);
        currentItem = items.get(currentPosition);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        btnPrev = findViewById(R.id.btn_prev);
        btnNext = findViewById(R.id.btn_next);
        viewPager.setAdapter(new ImagePagerAdapter(items, getSupportFragmentManager()));
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ImageViewerPageListener(this));
        btnPrev.setOnClickListener(new ImageViewerPrevClickListener(this));
        btnNext.setOnClickListener(new ImageViewerNextClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new ImageViewerSaveClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ImageViewerShareClickListener(this));
        updateButtons(this);
    }

    /**
     * Shows the previous and next buttons only where there is a page to go to.
     */
    static void updateButtons(ImageViewerActivity activity) {
        boolean hasPrev = activity.currentPosition > 0;
        boolean hasNext = activity.currentPosition < activity.items.size() - 1;
        activity.btnPrev.setVisibility(hasPrev ? View.VISIBLE : View.INVISIBLE);
        activity.btnNext.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Writes the bitmap to the pictures folder, named by the md5 of the url plus its extension.
     * PNG for ".png" urls, JPEG otherwise. Returns null when storage is unavailable or writing
     * fails.
     */
    static File saveBitmap(Activity activity, String url, Bitmap bitmap) {
        if (!AppHelpers.canSavePictures()) {
            return null;
        }
        String extension = AppUtils.getFileExtension(url);
        File file = new File(AppHelpers.getPicturesDir(), AppUtils.md5(url) + "." + extension);
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(extension)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
