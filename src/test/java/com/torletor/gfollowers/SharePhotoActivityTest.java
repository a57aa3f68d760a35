/*
 * Tests the share screen with six followers and the Instagram app installed. Selection stops at
 * five, the limit notice shows and the sixth row stays unmarked. Sharing sends the picture to
 * Instagram with a caption tagging the chosen followers, and the backend balance then reaches 25.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePhotoActivityTest {

    @Test
    public void tagsUpToFiveFollowersAndSharesThePictureToInstagram() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Fixtures.signIn("95", "ann");
        for (int i = 1; i <= 6; i++) {
            StandIns.instagram.addUser("95" + i, "fan" + i, "Fan " + i);
            StandIns.instagram.follow("95" + i, "95");
        }
        // Registering a package under Instagram's name lets the screen find an app to send the
        // share to.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);

        final SharePhotoActivity share = Robolectric.buildActivity(SharePhotoActivity.class).setup().get();
        StandIns.await(() -> share.usersContainer.getChildCount() == 6);
        for (int i = 0; i < 6; i++) {
            share.usersContainer.getChildAt(i).performClick();
        }
        assertEquals(5, share.selectedUsers.size());
        assertEquals(View.VISIBLE, share.limitView.getVisibility());
        assertEquals(View.INVISIBLE, share.usersContainer.getChildAt(5).findViewById(R.id.img_selected).getVisibility());

        share.btnShare.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        // The caption starts with the fixed app handle, followed by the first tagged followers.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Send from @IGFollowersApp @fan1 @fan2"));
        // The share is paid asynchronously, so the test polls until the backend balance reaches
        // 25.
        StandIns.await(() -> StandIns.backend.balance("95") == 25);
    }
}
