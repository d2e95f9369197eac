/*
 * Opens Set the way the app does: by tapping the about row on a launched main screen and building
 * Set from the intent that tap started. Each button is pressed with a touch down and up through
 * press. press checks the pressed and normal background images and returns the intent the press
 * started. The tests then check the share chooser, the store link with its web fallback, the
 * feedback mail chooser and the four page links.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
    Set set;

    @Before
    public void openFromTheMainScreen() throws Exception {
        SunriseAndSunsetTimes main = AppStart.launch();
        AppStart.tap(main.aboutLayout);
        // setup runs create, start and resume, so the buttons and their listeners exist before any
        // touch.
        set = Robolectric.buildActivity(Set.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Touches down and up, checking the pressed image in between and the normal one after. */
    Intent press(View button, int pressed, int normal) {
        // Both touches land at (1, 1), inside the button's bounds.
        AppStart.touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(pressed, shadowOf(button.getBackground()).getCreatedFromResId());
        AppStart.touch(button, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(normal, shadowOf(button.getBackground()).getCreatedFromResId());
        return shadowOf(set).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        Intent chooser = press(set.shareButton, R.drawable.sharek, R.drawable.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Chooser title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.sunriseandsunsettimes", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adsOpensTheStoreAppOrElseTheStorePage() {
        // With activity checks off, Robolectric lets any intent start, so the store app's market
        // link is taken.
        assertEquals("market://details?id=com.valrolio.sunriseandsunsettimes", press(set.adsButton, R.drawable.adsk, R.drawable.ads).getDataString());
        String page = "https://play.google.com/store/apps/details?id=com.valrolio.sunriseandsunsettimes";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // Only the web page resolves, and checkActivities makes starting an unresolved intent
        // throw. So the market link fails and Set falls back to the page.
        shadowOf(set.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(set.getApplication()).checkActivities(true);
        assertEquals(page, press(set.adsButton, R.drawable.adsk, R.drawable.ads).getDataString());
    }

    @Test
    public void mailOffersFeedbackInAChooser() {
        Intent chooser = press(set.mailButton, R.drawable.mailk, R.drawable.mail);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("timedurationcalculator:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theFourPagesOpenTheirUrls() {
        // Each result is compared with Set's own URL fields, so the test checks which button opens
        // which page, not the addresses themselves.
        assertEquals(set.faceUrl, press(set.faceButton, R.drawable.facek, R.drawable.face).getDataString());
        assertEquals(set.twitUrl, press(set.twitButton, R.drawable.twitk, R.drawable.twit).getDataString());
        assertEquals(set.tubeUrl, press(set.tubeButton, R.drawable.tubeik, R.drawable.tubei).getDataString());
        assertEquals(set.paintUrl, press(set.paintButton, R.drawable.paintk, R.drawable.paint).getDataString());
    }
}
