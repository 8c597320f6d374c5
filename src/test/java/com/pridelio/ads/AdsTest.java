/*
 * Robolectric tests of AdsMgr and GAD. The banner lives in the layout AppActivity adds last to the
 * content view. Interstitial and video readiness change as shows and reloads run on the main
 * looper, and finished videos reach the game as MyGame log lines.
 */
package com.pridelio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pridelio.gad.GAD;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The controller is kept so the last test can drive pause, resume, stop and destroy.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike PurchaseTest's helper, this one does not clear the log.
     */
    private static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyGame")) calls.add(item.msg);
        return calls;
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ads layout is the content view's last child, and the banner is its first child.
        View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);

        AdsMgr.showBanner(true, "");

        assertEquals(View.VISIBLE, banner.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);

        // The banner becomes GONE rather than INVISIBLE, so when hidden it takes no layout space.
        AdsMgr.hideBanner("");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenLoadedAndReloadsAfterClose() {
        // An interstitial has already loaded during activity setup.
        assertTrue(AdsMgr.interstitialReady(""));

        AdsMgr.showInterstitial("");
        // Runs only the queued show; that ad is used up and no new one has loaded yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(AdsMgr.interstitialReady(""));

        // Not loaded yet: a load is started instead
        AdsMgr.showInterstitial("");
        idle();
        assertTrue(AdsMgr.interstitialReady(""));
    }

    @Test
    public void rewardedVideoAlternatesNetworksAndFallsBack() {
        // Resetting the counter makes Vungle the first pick.
        AdsMgr._videoCount = 0;

        // isVideoReady also chooses the network, which it records in _isShowVungle.
        assertTrue(AdsMgr.isVideoReady(""));
        assertTrue(AdsMgr._isShowVungle);
        AdsMgr.showVideo("", true);

        assertTrue(AdsMgr.isVideoReady(""));
        assertFalse(AdsMgr._isShowVungle);

        // Vungle's turn, but its next ad is not loaded yet: Unity plays
        assertTrue(AdsMgr.isVideoReady(""));
        assertFalse(AdsMgr._isShowVungle);
        AdsMgr.showVideo("", true);

        // Unity is showing and Vungle is still loading
        assertFalse(AdsMgr.isVideoReady(""));

        idle();
        // Idling lets both shown videos close, and each is reported once with true.
        assertEquals(List.of("nativeVideoClosed(true)", "nativeVideoClosed(true)"), nativeCalls());
    }

    @Test
    public void gadRewardedVideoRewardsAndFollowsTheLifecycle() {
        List<Boolean> completed = new ArrayList<>();
        // GAD gets its own ids and layout here; completed::add records the argument of each
        // completion callback.
        GAD.init(activity, "app", "interstitial", "banner", "video", new RelativeLayout(activity), completed::add);
        idle();

        assertTrue(GAD.isVideoReady());
        GAD.showVideo();
        idle();
        assertEquals(List.of(true), completed);

        // Pause, resume, pause and destroy each log one RewardedVideoAd entry and stop logs none.
        // So the last five entries are an earlier resume followed by those four.
        controller.pause().resume().pause().stop().destroy();
        List<String> lifecycle = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RewardedVideoAd")) lifecycle.add(item.msg);
        assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), lifecycle.subList(lifecycle.size() - 5, lifecycle.size()));
    }
}
