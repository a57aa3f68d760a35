/*
 * Robolectric tests of the picture viewer. It is opened with an intent holding a start position
 * and three items, whose full URLs come from media added for one user. The tests check the
 * previous and next buttons at both ends of the list, and that saving writes the shown picture to
 * the pictures directory.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.torletor.gfollowers.data.ImageViewerItem;
import com.torletor.gfollowers.stubs.StandIns;
import com.torletor.gfollowers.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    /**
     * Each call starts the StandIns, adds user 97 again and builds a new activity.
     */
    private static ImageViewerActivity open(int position) throws Exception {
        StandIns.start();
        StandIns.instagram.addUser("97", "user97", "User 97");
        ArrayList<ImageViewerItem> items = new ArrayList<ImageViewerItem>();
        for (int i = 0; i < 3; i++) {
            ImageViewerItem item = new ImageViewerItem();
            item.setFullUrl(StandIns.instagram.addMedia("97"));
            items.add(item);
        }
        Intent intent = new Intent().putParcelableArrayListExtra("data_list", items).putExtra("item_position", position);
        return Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
    }

    @Test
    public void prevAndNextShowOnlyWhereAPageExists() throws Exception {
        final ImageViewerActivity first = open(0);
        assertEquals(View.INVISIBLE, first.btnPrev.getVisibility());
        assertEquals(View.VISIBLE, first.btnNext.getVisibility());

        // The pager scrolls smoothly, so the looper runs for a second and computeScroll is called
        // before currentPosition shows page 1.
        first.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.viewPager.computeScroll();
        assertEquals(1, first.currentPosition);
        assertEquals(View.VISIBLE, first.btnPrev.getVisibility());

        ImageViewerActivity last = open(2);
        assertEquals(View.INVISIBLE, last.btnNext.getVisibility());
        // On the last page next is hidden, and a click on it must still leave the pager on item 2.
        last.btnNext.performClick();
        assertEquals(2, last.viewPager.getCurrentItem());
    }

    @Test
    public void savesTheShownPicture() throws Exception {
        // The save needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageViewerActivity viewer = open(1);
        viewer.findViewById(R.id.btn_save).performClick();
        StandIns.await(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        String url = viewer.currentItem.getFullUrl();
        // The file is named after the MD5 of the URL plus .png, so the test finds it from the
        // current item's URL.
        assertTrue(new File(com.appsflyer.AppHelpers.getPicturesDir(), AppUtils.md5(url) + ".png").length() > 0);
    }
}
