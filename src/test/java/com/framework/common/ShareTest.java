/*
 * Robolectric tests of Share, UmengOnlineConfig and ResUtil. Sharing copies the named file from
 * the app's files directory to external storage and opens a chooser on its own thread, so
 * sharedIntent polls for the chooser. The other helpers answer synchronously.
 */
package com.framework.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;


import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    /** The share runs on its own thread: waits for the chooser it starts. */
    private Intent sharedIntent() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, so it waits about five seconds in all.
        for (int i = 0; i < 500; i++) {
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            // The app's first start may have opened the sign-in screen before it.
            if (chooser != null && chooser.requestCode == Share.SHARE_REQUEST_CODE) {
                assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
                // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
                return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no chooser started");
    }

    @Test
    public void systemShareCopiesTheImageAndOpensTheChooser() throws Exception {
        // The 3000 bytes end in a non-zero byte, so a copy cut short would fail the byte
        // comparison.
        byte[] image = new byte[3000];
        image[2999] = 7;
        Files.write(new File(activity.getFilesDir(), "icon.png").toPath(), image);

        // The arguments are the subject, the text, the link and a file name under getFilesDir().
        Share.systemShare("Share", "Beat my score! ", "https://example.com/game", "icon.png");

        Intent share = sharedIntent();
        File copy = new File(Environment.getExternalStorageDirectory(), "icon.png");
        assertArrayEquals(image, Files.readAllBytes(copy.toPath()));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Share", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Text and link are joined with no separator; the trailing space in the text supplies the
        // gap.
        assertEquals("Beat my score! https://example.com/game", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithAMissingImageStillSends() throws Exception {
        // The image file does not exist, yet the text still goes out.
        Share.shareToWXWithWebpage("Share", "Play with me ", "https://example.com/game", "missing.png");

        Intent share = sharedIntent();
        assertEquals("Play with me https://example.com/game", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSuccessReachesNativeCode() {
        Share.shareSuccessCallback();

        assertEquals("nativeShareSuccessNotification()", ShadowLog.getLogsForTag("MyGame").get(0).msg);
    }

    @Test
    public void onlineConfigReadsStoredParameters() {
        // UmengOnlineConfig reads the umeng_online_config preferences; commit writes them
        // synchronously, before the read.
        activity.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString("ad_interval", "3").commit();

        assertEquals("3", UmengOnlineConfig.getConfigParams("ad_interval"));
        // Keys that are not stored, the empty key among them, give an empty string rather than
        // null.
        assertEquals("", UmengOnlineConfig.getConfigParams("not_stored"));
        assertEquals("", UmengOnlineConfig.getConfigParams(""));
    }

    @Test
    public void resUtilGivesTheAppNameAndIcon() {
        // The app name matches the MyGame tag under which the native calls are logged.
        assertEquals("MyGame", ResUtil.appName());
        assertEquals(activity.getApplicationInfo().icon, ResUtil.icon());
    }
}
