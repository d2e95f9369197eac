/*
 * Robolectric tests for the main screen's banner and app-open ad. The banner helper reads the
 * label of the ad view's first child, which states the size in dp. logged counts messages under
 * the ad tag, so a test can tell how many loads, shows or failures happened. Tests drive the
 * activity through its lifecycle with ActivityController and idle the main looper with
 * AppStart.idle so that posted work runs. They read or change AdManager fields directly to force
 * expiry, loading or a failed show.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import ads.AdLoadCallback;
import ads.AdManager;
import ads.FullScreenCallback;
import ads.UiUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xhdpi")
public class AdsTest {
    String banner(SunriseAndSunsetTimes activity) {
        return ((TextView) activity.adView.getChildAt(0)).getText().toString();
    }

    long logged(String message) {
        // Only exact matches are counted, so a message with extra text is not.
        return ShadowLog.getLogsForTag("ADOnStartManage").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void theBannerIsSizedInDpFromItsContainerOrTheScreen() {
        ActivityController<SunriseAndSunsetTimes> controller = Robolectric.buildActivity(SunriseAndSunsetTimes.class).create();
        new UiUpdater(controller.get(), 2).run();
        // Before the activity is shown there is no laid-out container, so the size comes from the
        // 360 dp screen set by the qualifier.
        assertEquals("Ad 360x50", banner(controller.get()));
        controller.start().resume().visible();
        // Idling lets the layout pass and any posted resize run before the banner is read again.
        AppStart.idle();
        // The container is the screen less 8 dp of padding on each side.
        assertEquals("Ad 344x50", banner(controller.get()));
    }

    @Test
    public void theBannerFollowsTheMainScreensLifecycle() {
        ActivityController<SunriseAndSunsetTimes> controller = Robolectric.buildActivity(SunriseAndSunsetTimes.class).setup();
        AppStart.idle();
        // Pause and resume have to reach the banner in turn, and destroy removes its children.
        controller.pause();
        assertTrue(controller.get().adView.paused);
        controller.resume();
        assertFalse(controller.get().adView.paused);
        controller.pause().stop().destroy();
        assertEquals(0, controller.get().adView.getChildCount());
    }

    @Test
    public void loadAdMakesOneRequestAtATimeAndKeepsTheAdForFourHours() throws Exception {
        SunriseAndSunsetTimes activity = AppStart.launch();
        AdManager manager = activity.adManager;
        assertTrue(manager.isAvailable());
        assertEquals(1, logged("onAdLoaded."));
        manager.loadAd(activity);
        AppStart.idle();
        assertEquals(1, logged("onAdLoaded."));

        // 14,400,000 ms is four hours, so moving loadedAt back by that much makes the ad count as
        // expired.
        manager.loadedAt -= 14400000L;
        assertFalse(manager.isAvailable());
        manager.loadAd(activity);
        // The first call starts a request. The second, made while loading is still true, must not
        // start another, so only one more onAdLoaded is logged.
        assertTrue(manager.loading);
        manager.loadAd(activity);
        AppStart.idle();
        assertEquals(2, logged("onAdLoaded."));
        assertTrue(manager.isAvailable());
    }

    @Test
    public void aLoadFailureIsRecorded() {
        AdManager manager = new AdManager();
        manager.loading = true;
        new AdLoadCallback(manager).onAdFailedToLoad(new o1.k_2("No fill."));
        assertFalse(manager.loading);
        assertNull(manager.ad);
        assertEquals(1, logged("onAdFailedToLoad: No fill."));
    }

    @Test
    public void anAdHeldOnReturnIsShownOnceThenReplacedWhenDismissed() throws Exception {
        ActivityController<SunriseAndSunsetTimes> controller = Robolectric.buildActivity(SunriseAndSunsetTimes.class).setup();
        AppStart.idle();
        // Going to the background and back is what shows the held ad.
        controller.pause().resume();
        AdManager manager = controller.get().adManager;
        assertTrue(manager.shown);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, logged("onAdShowedFullScreenContent."));
        // A second return while the ad is still up does not show it again, so the count stays at
        // 1.
        controller.pause().resume();
        assertEquals(1, logged("onAdShowedFullScreenContent."));

        l2.f_2 shownAd = manager.ad;
        // Dismissing clears shown and loads a replacement, which is a different object from the ad
        // that was shown.
        ad.dismiss();
        AppStart.idle();
        assertFalse(manager.shown);
        assertTrue(manager.isAvailable());
        assertNotSame(shownAd, manager.ad);
    }

    @Test
    public void anAdThatFailsToShowIsClearedAndReloaded() throws Exception {
        SunriseAndSunsetTimes activity = AppStart.launch();
        AdManager manager = activity.adManager;
        manager.shown = true;
        // Finishing the activity first makes the show fail with the finishing message. The failure
        // clears the ad and shown and starts a new load.
        activity.finish();
        manager.ad.show(activity, new FullScreenCallback(manager, null, activity));
        assertNull(manager.ad);
        assertFalse(manager.shown);
        assertTrue(manager.loading);
        assertEquals(1, logged("onAdFailedToShowFullScreenContent: The activity is finishing."));
    }
}
