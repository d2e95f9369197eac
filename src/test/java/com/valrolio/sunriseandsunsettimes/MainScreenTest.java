/*
 * Drives the main activity launched by AppStart through Robolectric's location manager shadow.
 * Tapping getsunrs checks GPS first, then the fine location permission, then registers the
 * activity for updates on three providers. A fix, simulated or already cached, fills the decimal
 * and degree coordinates, the plus code and the sun times. These are checked against SunriseSunset
 * computed the same way. Other tests follow the map, share, about and compass rows, back and
 * pause, and the static coordinate and PlusCode formatting.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ads.PlusCode;

import ca.rmen.sunrisesunset.SunriseSunset;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    SunriseAndSunsetTimes activity;
    ShadowLocationManager locations;

    @Before
    public void launch() throws Exception {
        activity = AppStart.launch();
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Grants the permission and enables GPS before the tap, since the tap stops at whichever of
     * the two is missing.
     */
    void locateWithPermission() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart.tap(activity.getsunrs);
    }

    @Test
    public void locateWithGpsOffShowsTheStyledToastOnly() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppStart.tap(activity.getsunrs);
        assertEquals("Please turn on GPS", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        // The text color and background can be read only because TextToastShadow gives toasts a
        // view while the target SDK is below 30.
        assertEquals(Color.parseColor("#0096CD"), ((TextView) toast.getView().findViewById(android.R.id.message)).getCurrentTextColor());
        assertEquals(R.drawable.toast, shadowOf(toast.getView().getBackground()).getCreatedFromResId());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertEquals(View.INVISIBLE, activity.mapLayout.getVisibility());
        // At target SDK 35 the toast has no view to style. The tap must still show its toast, the
        // second one of the test.
        activity.getApplicationInfo().targetSdkVersion = 35;
        AppStart.tap(activity.getsunrs);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void locateWithoutPermissionAsksForItAndAnimates() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart.tap(activity.getsunrs);
        // The permission result is never delivered in this test. So no updates start, and the
        // fields keep their placeholders while the animation runs.
        assertEquals(667, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertEquals("...", text(activity.decimalCoordView));
        assertEquals("...", text(activity.noonView));
        assertTrue(activity.aniget.isRunning());
    }

    Location paris() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        return fix;
    }

    @Test
    public void aFixFillsCoordinatesPlusCodeAndSunTimes() {
        locateWithPermission();
        for (String provider : new String[] {LocationManager.PASSIVE_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            assertTrue(locations.getLocationUpdateListeners(provider).contains(activity));
        }
        assertEquals("...", text(activity.sunriseView));

        locations.simulateLocation(paris());
        AppStart.idle();

        assertEquals("48.8566,2.3522", text(activity.decimalCoordView));
        // Worked example: 0.8566° × 60 = 51.396', so 51', and 0.396 × 60 = 23.76". Likewise
        // 0.3522° gives 21.132', so 21' and 7.92".
        assertEquals("48° 51' 23.76\" , 2° 21' 7.92\"", text(activity.degreeCoordView));
        assertEquals("8FW4V942+JV", text(activity.olcView));
        // Expected times come from the same library for noon today, formatted in the time zone of
        // its returned calendar. So no date or zone is fixed in the test.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        Calendar[] sun = SunriseSunset.getSunriseSunset(noon, 48.8566, 2.3522);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        clock.setTimeZone(sun[0].getTimeZone());
        assertEquals(clock.format(sun[0].getTime()), text(activity.sunriseView));
        assertEquals(clock.format(sun[1].getTime()), text(activity.sunsetView));
        assertEquals(clock.format(SunriseSunset.getSolarNoon(noon, 48.8566, 2.3522).getTime()), text(activity.noonView));
        // Day length is a duration in milliseconds, so formatting it in UTC keeps the device zone
        // from shifting the hours.
        SimpleDateFormat length = new SimpleDateFormat("HH:mm:ss", Locale.US);
        length.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(length.format(SunriseSunset.getDayLength(Calendar.getInstance(), 48.8566, 2.3522)), text(activity.dayLengthView));
        // After a fix, the map and share rows show, the waiting animation stops and the button
        // changes to its getsunok image.
        assertEquals(View.VISIBLE, activity.mapLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        assertFalse(activity.aniget.isRunning());
        assertEquals(R.drawable.getsunok, shadowOf(activity.getsunrs.getBackground()).getCreatedFromResId());
    }

    @Test
    public void locateShowsTheCachedFixForMapAndShare() {
        // The cached fix is set before the tap and no location is simulated, so the coordinates
        // must come from the last known location.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, paris());
        locateWithPermission();
        AppStart.idle();
        assertEquals("48.8566,2.3522", text(activity.decimalCoordView));
        AppStart.tap(activity.mapLayout);
        // Map and share both use the shown coordinates; the map intent adds zoom 15.
        assertEquals("geo:48.8566,2.3522?z=15", shadowOf(activity).getNextStartedActivity().getDataString());
        AppStart.tap(activity.shareLayout);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://maps.google.com/maps?q=loc:48.8566,2.3522", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensSet() {
        AppStart.tap(activity.aboutLayout);
        assertEquals(Set.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compassAsksTheHemisphereThenOpensSolcomp() {
        // Runs north first, then south, on the same activity, so the second choice must overwrite
        // the first.
        for (int north = 1; north >= 0; north--) {
            AppStart.tap(activity.compassLayout);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppStart.tap(dialog.findViewById(north == 1 ? R.id.laymnrth : R.id.laymsoth));
            assertFalse(dialog.isShowing());
            // The default passed is the opposite of the expected value, so the check fails if the
            // tap wrote nothing.
            assertEquals(north == 1, activity.getSharedPreferences("com.valrolio.sunriseandsunsettimes", 0).getBoolean("bsn", north == 0));
            assertEquals(Solcomp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backMovesTheTaskToTheBackAndPauseStopsUpdates() {
        locateWithPermission();
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
        // Back moves the task behind others instead of finishing, and pause removes the activity
        // from every provider.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        activity.onPause();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void formatCoordinatesCarriesAndKeepsSigns() {
        // 59.964" rounds to 60: it carries into minutes, and 60' into degrees, away from zero.
        assertEquals("-11° 0' 0\" , 20° 30' 0\"", SunriseAndSunsetTimes.formatCoordinates(-10.99999, 20.5));
        // An exact -10 has no fraction to carry. But 10.999999 rounds its seconds to 60 and
        // becomes 11°.
        assertEquals("-10° 0' 0\" , 11° 0' 0\"", SunriseAndSunsetTimes.formatCoordinates(-10.0, 10.999999));
        // Within a degree of zero the sign stays, and a carry still goes away from zero.
        assertEquals("-0° 30' 0\" , -1° 0' 0\"", SunriseAndSunsetTimes.formatCoordinates(-0.5, -0.99999));
    }

    @Test
    public void plusCodeLengthRules() {
        // A length of 10 gives eight digits, the separator and two more. A length of 20 gives only
        // 15 digits, and a length of 6 pads the six digits with 00 before the separator.
        assertEquals("8FVC9G8F+6X", new PlusCode(47.365590, 8.524997, 10).code);
        assertEquals("8FVC9G8F+6XQQ435", new PlusCode(47.365590, 8.524997, 20).code);
        assertEquals("8FVC9G00+", new PlusCode(47.365590, 8.524997, 6).code);
        // An odd length below 8 is refused, and so is a length of 2.
        assertThrows(IllegalArgumentException.class, () -> new PlusCode(0, 0, 7));
        assertThrows(IllegalArgumentException.class, () -> new PlusCode(0, 0, 2));
        // Latitude 90 is moved just inside the grid, so the first digit stays decodable.
        assertEquals("CFX2X2X2+X2", new PlusCode(90, 0, 10).code);
        // Longitude 190 wraps to -170, so the two codes compare equal.
        assertEquals(new PlusCode(10, 190, 10), new PlusCode(10, -170, 10));
    }
}
