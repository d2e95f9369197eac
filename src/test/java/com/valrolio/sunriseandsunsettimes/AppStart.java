/*
 * Test helpers shared by the other Robolectric tests, plus a smoke test of the launched main
 * screen. launch finds the launcher activity through the package manager and runs it through
 * setup, and idle runs whatever is queued on the main looper. touch and tap send synthetic events
 * straight to a view. print writes the view tree to standard output, with each TextView's text and
 * a mark on views that are not VISIBLE.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as the launcher would, and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Resolves the launcher entry from the manifest and opens it. */
    static SunriseAndSunsetTimes launch() throws Exception {
        // Limiting the intent to this package keeps resolveActivity from picking another app's
        // launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup moves the activity through create, start, post-create, resume and visible. The
        // cast fails if the launcher activity is not SunriseAndSunsetTimes.
        SunriseAndSunsetTimes activity = (SunriseAndSunsetTimes) Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), intent).setup().get();
        // Idling afterwards lets runnables posted during startup run before the caller looks at
        // views.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and meta state are 0. The event goes straight to the view, so no window or
        // focus is involved.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Touches the view down, then up. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // GONE and INVISIBLE both print as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        SunriseAndSunsetTimes activity = launch();
        print(activity.findViewById(android.R.id.content), "");
        // Right after launch, with no fix, the time views show the placeholder and map and share
        // are hidden.
        assertEquals("...", activity.sunriseView.getText().toString());
        assertSame(activity.mTypeface, activity.sunriseView.getTypeface());
        assertEquals(View.INVISIBLE, activity.mapLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.shareLayout.getVisibility());
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
        assertEquals(1, activity.adView.getChildCount());
    }
}
