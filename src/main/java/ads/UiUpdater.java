/*
 * Runs one of three UI jobs on the activity, chosen by mode. Mode 0 shows the location, today's
 * sunrise, sunset, solar noon and day length when a plus code exists, and otherwise shows
 * placeholders. Mode 1 does the same sun work without the null check, stores the day length in
 * lastUpdateTime and starts the sun animation. Any other mode builds and loads an adaptive banner
 * ad into the activity's container. All values come from fields on the activity, so those fields
 * need to be set before the job runs.
 */
package ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.valrolio.sunriseandsunsettimes.SunriseAndSunsetTimes;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ca.rmen.sunrisesunset.SunriseSunset;

public final class UiUpdater implements Runnable {
    /**
     * Picks the branch in run: 0 and 1 are the two location and sun updates, and any other value
     * loads the banner.
     */
    public final int mode;
    public final SunriseAndSunsetTimes times;

    public UiUpdater(SunriseAndSunsetTimes times, int mode) {
        this.mode = mode;
        this.times = times;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SunriseAndSunsetTimes sunriseAndSunsetTimes = times;
        switch (mode) {
            case 0: {
                PlusCode plusCode = sunriseAndSunsetTimes.plusCode;
                // A null plusCode means there are no coordinates to show; the else branch
                // puts placeholders back and hides the map and share buttons.
                if (plusCode != null) {
                    sunriseAndSunsetTimes.olcView.setText(plusCode.code);
                    sunriseAndSunsetTimes.decimalCoordView.setText(sunriseAndSunsetTimes.coordBuffer.toString());
                    sunriseAndSunsetTimes.degreeCoordView.setText(SunriseAndSunsetTimes.formatCoordinates(sunriseAndSunsetTimes.latitude, sunriseAndSunsetTimes.longitude));

                    // The device's default zone sets both the calendar day used for the sun times
                    // and the zone of "now" for the day length.
                    TimeZone timeZone = TimeZone.getDefault();
                    String dateString;
                    String sunriseTimeString;
                    String sunsetTimeString;
                    double latitude = times.latitude;
                    double longitude = times.longitude;
                    Date date = new Date();
                    Calendar calendar;
                    // The string is in the default locale's date-time style, and the next lines
                    // try to read it back with the "yyyyMMdd" pattern.
                    dateString = DateFormat.getDateTimeInstance().format(date);

                    SimpleDateFormat simpleDateFormat1 =new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat1.setTimeZone(timeZone);
                    // If the parse below throws, currentDate keeps this current time, and the
                    // calendar still gets today's date in timeZone.
                    Date currentDate =new Date ();
                    try {
                        //converting String into Date
                        currentDate = simpleDateFormat1.parse(dateString);
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }

                    calendar=Calendar.getInstance(timeZone);
                    calendar.setTime(currentDate);
                    // Keeps currentDate's day in timeZone but moves the time to 12:00 before getSunriseSunset
                    // and getSolarNoon receive it.
                    calendar.set(Calendar.HOUR_OF_DAY, 12);

                    Calendar tempCalendar;
                    Calendar[] sunriseEnd;
                    // Element 0 of the result is used as sunrise and element 1 as sunset.
                    sunriseEnd=           SunriseSunset.getSunriseSunset(calendar,latitude,longitude);
                    SimpleDateFormat sdfS =new SimpleDateFormat("HH:mm");
                    // The formatter takes the zone from the returned sunrise calendar, so all
                    // three HH:mm times, noon included, are shown in that zone.
                    sdfS.setTimeZone(sunriseEnd[0].getTimeZone());
                    sunriseTimeString=sdfS.format(sunriseEnd[0].getTime());
                    sunsetTimeString=sdfS.format(sunriseEnd[1].getTime());
                    tempCalendar= SunriseSunset.getSolarNoon(calendar,latitude,longitude);
                    times.noonView.setText(sdfS.format(tempCalendar.getTime()));
                    // This value is shown as plain milliseconds, and the formatted day length
                    // further down then replaces it in dayLengthView.
                    long duration=SunriseSunset.getDayLength(Calendar.getInstance(timeZone),latitude,longitude);
                    times.dayLengthView.setText(String.valueOf(duration));
                    times.sunriseView.setText(sunriseTimeString);
                    times.sunsetView.setText(sunsetTimeString);




                    // Day length is computed for the current moment in timeZone, not for the noon
                    // calendar used for the sun times.
                    long lengthOfDayInMillis=SunriseSunset.getDayLength(
                            Calendar.getInstance(timeZone),
                            latitude,
                            longitude);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                    // Formatting the millisecond length as a UTC time of day turns it into hours,
                    // minutes and seconds with no zone offset: 45000000 ms gives 12:30:00.
                    simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate2 = simpleDateFormat2.format(new Date(lengthOfDayInMillis));
                    times.dayLengthView.setText(formattedDate2);
                    

                    // The map and share buttons are shown only once coordinates and times are
                    // filled in.
                    times.mapLayout.setVisibility(View.VISIBLE);
                    times.shareLayout.setVisibility(View.VISIBLE);
                } else {
                    // Placeholders replace any old coordinates so that stale values are not left
                    // on screen.
                    sunriseAndSunsetTimes.decimalCoordView.setText("...");
                    sunriseAndSunsetTimes.degreeCoordView.setText("...");
                    sunriseAndSunsetTimes.olcView.setText("...");
                    sunriseAndSunsetTimes.mapLayout.setVisibility(View.INVISIBLE);
                    sunriseAndSunsetTimes.shareLayout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 1: {
                sunriseAndSunsetTimes.decimalCoordView.setText(sunriseAndSunsetTimes.coordBuffer.toString());
                sunriseAndSunsetTimes.degreeCoordView.setText(SunriseAndSunsetTimes.formatCoordinates(sunriseAndSunsetTimes.latitude, sunriseAndSunsetTimes.longitude));
                // Mode 1 needs plusCode to be set, since it is dereferenced without a null
                // check.
                sunriseAndSunsetTimes.olcView.setText(sunriseAndSunsetTimes.plusCode.code);

                TimeZone timeZone = TimeZone.getDefault();
                String dateString;
                String sunriseTimeString;
                String sunsetTimeString;
                // The sun calculations use the activity's latitude and longitude as they stand
                // when this runs.
                double latitude = times.latitude;
                double longitude = times.longitude;
                Date date = new Date();
                Calendar calendar;
                dateString = DateFormat.getDateTimeInstance().format(date);

                SimpleDateFormat simpleDateFormat1 =new SimpleDateFormat("yyyyMMdd");
                simpleDateFormat1.setTimeZone(timeZone);
                Date currentDate =new Date ();
                try {
                    //converting String into Date
                    currentDate = simpleDateFormat1.parse(dateString);
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }

                calendar=Calendar.getInstance(timeZone);
                calendar.setTime(currentDate);
                // Same as mode 0: the sun times are computed for 12:00 on the calendar day.
                calendar.set(Calendar.HOUR_OF_DAY, 12);

                Calendar tempCalendar;
                Calendar[] sunriseEnd;
                sunriseEnd=           SunriseSunset.getSunriseSunset(calendar,latitude,longitude);
                SimpleDateFormat sdfS =new SimpleDateFormat("HH:mm");
                sdfS.setTimeZone(sunriseEnd[0].getTimeZone());
                sunriseTimeString=sdfS.format(sunriseEnd[0].getTime());
                sunsetTimeString=sdfS.format(sunriseEnd[1].getTime());
                tempCalendar= SunriseSunset.getSolarNoon(calendar,latitude,longitude);
                times.noonView.setText(sdfS.format(tempCalendar.getTime()));




                // Unlike mode 0, the day length in milliseconds is kept on the activity in
                // lastUpdateTime before it is formatted.
                times.lastUpdateTime =
                        SunriseSunset.getDayLength(
                                Calendar.getInstance(timeZone),
                                latitude,
                                longitude);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Same UTC formatting as mode 0: 36000000 ms shows as 10:00:00.
                String formattedDate2 = simpleDateFormat2.format(new Date(times.lastUpdateTime));
                times.dayLengthView.setText(formattedDate2);



                times.sunriseView.setText(sunriseTimeString);
                times.sunsetView.setText(sunsetTimeString);
                times.mapLayout.setVisibility(View.VISIBLE);
                times.shareLayout.setVisibility(View.VISIBLE);
                // Only this mode starts the sun animation, with FALSE as its flag, after all the
                // text is set.
                SunriseAndSunsetTimes.animateSun(sunriseAndSunsetTimes, Boolean.FALSE);
                return;
            }
            default:
                // loading & displaying Google Mobile Ads
                sunriseAndSunsetTimes.adView = new o1.h_2(sunriseAndSunsetTimes);
                sunriseAndSunsetTimes.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                sunriseAndSunsetTimes.adContainer.removeAllViews();
                sunriseAndSunsetTimes.adContainer.addView(sunriseAndSunsetTimes.adView);
                Display display = sunriseAndSunsetTimes.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Determine the screen width (less decorations) to use for the ad width.
                float widthPixels = outMetrics.density;
                float adWidthPixels = sunriseAndSunsetTimes.adContainer.getWidth();
                // Before layout the container can report a width of 0, so the full display width
                // is used in its place.
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // With a 0-width container on a 1080 px display at density 2.625, 1080 / 2.625 =
                // 411.43, which the cast truncates to 411.
                int adWidth = (int) (adWidthPixels / widthPixels);

                // Determine the ad size to load.
                o1.g_2 adSize = o1.g_2.a(sunriseAndSunsetTimes, adWidth);
                // The adaptive size is set before the load request.
                sunriseAndSunsetTimes.adView.setAdSize(adSize);

                // Create an ad request.
                g.f_2 builder = new g.f_2(11);

                o1.f_2 adRequest = new o1.f_2(builder);

                // Start loading the ad in the background.
                sunriseAndSunsetTimes.adView.b(adRequest);
                return;
        }
    }
}
