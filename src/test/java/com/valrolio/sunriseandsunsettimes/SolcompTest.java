/*
 * Opens Solcomp through the main screen's compass dialog with a chosen hemisphere. The tests then
 * check how dial drags, up and down taps and long presses set the angle text and the rotations of
 * the hand and pointer views. The pointer always turns half as far as the hand, and only one half
 * of the dial is accepted. The south hemisphere mirrors the signs. Held buttons repeat on the main
 * looper until released, and the time label and banner are checked last.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolcompTest {
    /** Opens Solcomp as the main screen's compass dialog does, after choosing the hemisphere. */
    static Solcomp open(boolean north) throws Exception {
        SunriseAndSunsetTimes main = AppStart.launch();
        AppStart.tap(main.compassLayout);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(north ? R.id.laymnrth : R.id.laymsoth));
        Solcomp solcomp = Robolectric.buildActivity(Solcomp.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling runs any work posted while the activity was set up, before a test touches it.
        AppStart.idle();
        return solcomp;
    }

    static void touch(View view, int action) {
        AppStart.touch(view, action, 1, 1);
    }

    int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    float rotation(Solcomp solcomp, int id) {
        return solcomp.findViewById(id).getRotation();
    }

    String angle(Solcomp solcomp) {
        return solcomp.angleText.getText().toString();
    }

    @Test
    public void draggingTheDialTurnsBothHandsWithinTheAcceptedHalf() throws Exception {
        Solcomp solcomp = open(true);
        View dial = solcomp.dialView;
        // middle is half the width, truncated. A touch down at the top centre, then a move to the
        // right edge at that height, is a quarter turn: 90°, with the pointer at half, 45.
        float middle = dial.getWidth() / 2;
        AppStart.touch(dial, MotionEvent.ACTION_DOWN, middle, 0);
        AppStart.touch(dial, MotionEvent.ACTION_MOVE, dial.getWidth(), middle);
        assertEquals("90 °", angle(solcomp));
        assertEquals(90f, rotation(solcomp, R.id.hand), 0.01f);
        assertEquals(45f, rotation(solcomp, R.id.pointer), 0.01f);
        assertEquals(new SimpleDateFormat("hh:mm:ss a").format(solcomp.currentDate), solcomp.timeText.getText().toString());
        // The left edge lies outside the accepted half for north, so the move is ignored and the
        // angle stays 90.
        AppStart.touch(dial, MotionEvent.ACTION_MOVE, 0, middle);
        assertEquals("90 °", angle(solcomp));
        assertEquals(90f, rotation(solcomp, R.id.hand), 0.01f);
    }

    @Test
    public void southMirrorsTheDial() throws Exception {
        Solcomp solcomp = open(false);
        assertTrue(solcomp.mirrored);
        float middle = solcomp.dialView.getWidth() / 2;
        AppStart.touch(solcomp.dialView, MotionEvent.ACTION_MOVE, 0, middle);
        assertEquals("90 °", angle(solcomp));
        // Mirrored, a move to the left edge alone gives 90° with the hand at -90 and the pointer
        // at -45. The right edge is then ignored.
        assertEquals(-90f, rotation(solcomp, R.id.hand), 0.01f);
        assertEquals(-45f, rotation(solcomp, R.id.pointer), 0.01f);
        AppStart.touch(solcomp.dialView, MotionEvent.ACTION_MOVE, solcomp.dialView.getWidth(), middle);
        assertEquals("90 °", angle(solcomp));
        solcomp.upButton.performClick();
        assertEquals("91 °", angle(solcomp));
        assertEquals(-91f, rotation(solcomp, R.id.hand), 0.01f);
    }

    @Test
    public void tappingUpAndDownStepsOneDegreeWithinTheHalfAndShowsPressedImages() throws Exception {
        Solcomp solcomp = open(true);
        touch(solcomp.upButton, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.fnupclk, image(solcomp.upButton));
        touch(solcomp.upButton, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.fnup, image(solcomp.upButton));
        AppStart.idle();
        // One tap steps the angle from 0 to 1, turning the hand by 1 and the pointer by 0.5.
        assertEquals("1 °", angle(solcomp));
        assertEquals(1f, rotation(solcomp, R.id.hand), 0.01f);
        assertEquals(0.5f, rotation(solcomp, R.id.pointer), 0.01f);
        touch(solcomp.downButton, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.fndwnclk, image(solcomp.downButton));
        touch(solcomp.downButton, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.fndwn, image(solcomp.downButton));
        AppStart.idle();
        solcomp.downButton.performClick();
        // The down tap took 1 back to 0, and the click after it could not go lower. Set to 180, an
        // up click stays at 180, so angles keep to 0–180.
        assertEquals("0 °", angle(solcomp));
        solcomp.lastAngle = 180;
        solcomp.upButton.performClick();
        assertEquals("180 °", angle(solcomp));
    }

    /** Holds the button for a few turns of the main thread, releases it and waits: the angle then. */
    long hold(View button, Solcomp solcomp) {
        long from = solcomp.lastAngle, start = SystemClock.uptimeMillis();
        button.performLongClick();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        long held = solcomp.lastAngle;
        // Each repeat comes at least 100 ms after the one before. So moving from, say, 1 to 5
        // needs at least 300 ms of looper time.
        assertTrue(SystemClock.uptimeMillis() - start >= 100 * (Math.abs(held - from) - 1));
        // Cancel ends the hold. Running every remaining task must leave the angle as it was, so no
        // repeat stays queued.
        touch(button, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(held, solcomp.lastAngle);
        return held;
    }

    @Test
    public void holdingRepeatsUntilRelease() throws Exception {
        Solcomp solcomp = open(true);
        long held = hold(solcomp.upButton, solcomp);
        assertTrue(held > 1);
        // The down hold starts from the up hold's angle and must end below it, and its flag is
        // cleared on release.
        assertTrue(hold(solcomp.downButton, solcomp) < held);
        assertFalse(solcomp.downHeld);
    }

    @Test
    public void theTimeLabelOpensTheDateSettingsWithTheToast() throws Exception {
        Solcomp solcomp = open(true);
        touch(solcomp.timeText, MotionEvent.ACTION_DOWN);
        // The label turns white while pressed. On release it turns green again, the date settings
        // open and the toast shows.
        assertEquals(Color.WHITE, solcomp.timeText.getCurrentTextColor());
        touch(solcomp.timeText, MotionEvent.ACTION_UP);
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(solcomp).getNextStartedActivity().getAction());
        assertEquals(solcomp.toastMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#00CC00"), solcomp.timeText.getCurrentTextColor());
    }

    @Test
    public void theBannerLoadsIntoItsContainer() throws Exception {
        Solcomp solcomp = open(true);
        // The ad view must be the container's first child and hold one loaded child view.
        assertEquals(solcomp.adView, solcomp.adContainer.getChildAt(0));
        assertEquals(1, solcomp.adView.getChildCount());
    }
}
