/*
 * Handles presses on the main screen's buttons and on the two buttons of the north and south
 * dialog that the compass button opens. Each instance keeps the activity and an index, and onTouch
 * switches on that index to pick the view it re-skins and the action it runs on release. State is
 * kept on the activity rather than here. The compass case stores the dialog and its two layouts
 * there, and the dialog's own listeners read them back. The locate case writes latitude and
 * longitude, which the share and map cases later read.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.sunriseandsunsettimes.R;
import com.valrolio.sunriseandsunsettimes.Set;
import com.valrolio.sunriseandsunsettimes.Solcomp;
import com.valrolio.sunriseandsunsettimes.SunriseAndSunsetTimes;

/**
 * One touch listener for all of the activity's buttons, with index selecting which one. Each case
 * shows a pressed image on ACTION_DOWN. On ACTION_UP it restores the normal image and runs the
 * action. Returning true consumes every event, so no click listener on these views would fire.
 */
public final class MainButtonTouchListener implements View.OnTouchListener {
    /**
     * Selects the case in onTouch: 0 and 1 are the dialog's north and south layouts, 2 compass, 3
     * about, 4 share and 5 map. Every other value, negatives included, falls to the locate branch.
     */
    public final int index;
    /**
     * The activity whose views and fields every case reads and writes; it is held for as long as
     * the listener is.
     */
    public final SunriseAndSunsetTimes activity;

    public MainButtonTouchListener(SunriseAndSunsetTimes activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = this.index;
        SunriseAndSunsetTimes sunriseAndSunsetTimes = this.activity;
        switch (index) {
            // Cases 0 and 1 serve the two buttons in the dialog that case 2 builds. They differ
            // only in the value given to saveSetting before the dialog closes and Solcomp starts.
            case 0:
                // Only DOWN and UP do anything here. MOVE and CANCEL match neither branch and are
                // consumed with no change.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.laynorth.setBackgroundResource(R.drawable.emnorthk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.laynorth.setBackgroundResource(R.drawable.emnorth);
                    // The choice is saved before the dialog closes and Solcomp starts, so it is
                    // already stored when the new activity is created.
                    SunriseAndSunsetTimes.saveSetting(sunriseAndSunsetTimes, Boolean.TRUE);
                    sunriseAndSunsetTimes.dialog.dismiss();
                    // cmain is the context given to the Intent. Request code 0 is used for every
                    // activity this listener starts, so results cannot be told apart by code.
                    sunriseAndSunsetTimes.startActivityForResult(new Intent(sunriseAndSunsetTimes.cmain, Solcomp.class), 0);
                }
                return true;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.laysouth.setBackgroundResource(R.drawable.emsouthk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.laysouth.setBackgroundResource(R.drawable.emsouth);
                    SunriseAndSunsetTimes.saveSetting(sunriseAndSunsetTimes, Boolean.FALSE);
                    sunriseAndSunsetTimes.dialog.dismiss();
                    sunriseAndSunsetTimes.startActivityForResult(new Intent(sunriseAndSunsetTimes.cmain, Solcomp.class), 0);
                }
                return true;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.compassLayout.setBackgroundResource(R.drawable.compk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.compassLayout.setBackgroundResource(R.drawable.comp);
                    // A fresh dialog is built each time. laynorth and laysouth are
                    // pointed at its views so that cases 0 and 1 act on this dialog.
                    sunriseAndSunsetTimes.dialog = new Dialog(sunriseAndSunsetTimes.cmain);
                    // The no-title feature has to be requested before setContentView; Android
                    // throws if it is requested after content is added.
                    sunriseAndSunsetTimes.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    sunriseAndSunsetTimes.dialog.setContentView(R.layout.emsphr);
                    // Portrait is requested on the activity itself, not the dialog, at the moment
                    // the dialog opens.
                    sunriseAndSunsetTimes.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    final Drawable drawable = new ColorDrawable(Color.GRAY);
                    // Alpha runs from 0 to 255, so 130 is a little over half opaque.
                    drawable.setAlpha(130);
                    sunriseAndSunsetTimes.dialog.getWindow().setBackgroundDrawable(drawable);
                    sunriseAndSunsetTimes.laynorth = (RelativeLayout) sunriseAndSunsetTimes.dialog.findViewById(R.id.laymnrth);
                    sunriseAndSunsetTimes.laysouth = (RelativeLayout) sunriseAndSunsetTimes.dialog.findViewById(R.id.laymsoth);
                    // Each build attaches new listeners to the new layouts, so presses reach cases
                    // 0 and 1 for this dialog rather than an earlier one.
                    sunriseAndSunsetTimes.laynorth.setOnTouchListener(new MainButtonTouchListener(sunriseAndSunsetTimes, 0));
                    sunriseAndSunsetTimes.laysouth.setOnTouchListener(new MainButtonTouchListener(sunriseAndSunsetTimes, 1));
                    sunriseAndSunsetTimes.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Shown last, once the listeners and the window background are in place.
                    sunriseAndSunsetTimes.dialog.show();
                }
                return true;
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.aboutLayout.setBackgroundResource(R.drawable.abbk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.aboutLayout.setBackgroundResource(R.drawable.abb);
                    // Opens Set, the about screen, with the same request code 0.
                    sunriseAndSunsetTimes.startActivityForResult(new Intent(sunriseAndSunsetTimes.cmain, Set.class), 0);
                }
                return true;
            case 4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.shareLayout.setBackgroundResource(R.drawable.shrek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.shareLayout.setBackgroundResource(R.drawable.shre);
                    // Coordinates print as Java doubles, so magnitudes below 0.001 come out in E
                    // notation, for example 1.0E-4.
                    sunriseAndSunsetTimes.mapUrl = "https://maps.google.com/maps?q=loc:" + sunriseAndSunsetTimes.latitude + "," + sunriseAndSunsetTimes.longitude;
                    // Sent without a chooser; if no app handles ACTION_SEND, startActivity throws
                    // ActivityNotFoundException.
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The map link is the only text shared. It uses whatever latitude and
                    // longitude hold, which the locate case resets to 0.0 when it finds no cached
                    // fix.
                    intent.putExtra(Intent.EXTRA_TEXT, sunriseAndSunsetTimes.mapUrl);
                    // text/plain lets any app that accepts plain text take the send.
                    intent.setType("text/plain");
                    sunriseAndSunsetTimes.startActivity(intent);
                }
                return true;
            case 5:
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.mapLayout.setBackgroundResource(R.drawable.mapk);
                }
                else if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.mapLayout.setBackgroundResource(R.drawable.map);
                    // A geo URI with zoom level 15; nothing happens when no app takes ACTION_VIEW
                    // for it.
                    try {
                        // Example: latitude 48.85 and longitude 2.35 give geo:48.85,2.35?z=15.
                        sunriseAndSunsetTimes.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("geo:"+sunriseAndSunsetTimes.latitude+","+sunriseAndSunsetTimes.longitude+"?z=15")));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            // Any other index is the locate button. With GPS off only a toast appears. With GPS
            // on, the fields are reset to placeholders whether or not location permission is held.
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sunriseAndSunsetTimes.getsunrs.setBackgroundResource(R.drawable.getsunk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sunriseAndSunsetTimes.getsunrs.setBackgroundResource(R.drawable.getsun);
                    // The literal equals LocationManager.GPS_PROVIDER, so every call below that
                    // passes it names the same provider.
                    final String GPS_PROVIDER = "gps";
                    // isProviderEnabled returns a primitive, so the boxed value is never null when
                    // the if below unboxes it.
                    Boolean isGpsOn = ((LocationManager) sunriseAndSunsetTimes.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(GPS_PROVIDER);
                    if (isGpsOn) {
                        // hasLocationPermission gates every LocationManager call below. Without
                        // permission, only the animation and placeholders after this block run.
                        if (sunriseAndSunsetTimes.hasLocationPermission()) {

                            // The same system service as above, fetched again for the reads and
                            // requests in this branch.
                            LocationManager _locationManager = (LocationManager) sunriseAndSunsetTimes.getSystemService(Context.LOCATION_SERVICE);
                            Criteria criteria = new Criteria();
                            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                            criteria.setPowerRequirement(Criteria.POWER_LOW);
                            criteria.setAltitudeRequired(false);
                            criteria.setBearingRequired(false);
                            criteria.setSpeedRequired(false);
                            criteria.setCostAllowed(false);
                            criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);

                            // updateSeconds is a count of seconds, so "30" gives 30,000 ms. Non-numeric
                            // text throws NumberFormatException, and the int product overflows
                            // above 2,147,483 seconds before it widens to long.
                            long updateInterval = Integer.parseInt(sunriseAndSunsetTimes.updateSeconds) * 1000;


                            // Only the GPS provider's cached fix is read here; passive and network
                            // fixes arrive later through this activity as listener.
                            sunriseAndSunsetTimes.lastLocation = _locationManager.getLastKnownLocation(GPS_PROVIDER);
                            // Reset to 0,0 first, so a missing cached fix does not leave the
                            // previous position in place.
                            sunriseAndSunsetTimes.latitude = 0.0;
                            sunriseAndSunsetTimes.longitude = 0.0;
                            if (sunriseAndSunsetTimes.lastLocation != null) {
                                // A fresh buffer for each fix, so coordinates are not appended to
                                // the previous text.
                                sunriseAndSunsetTimes.coordBuffer = new StringBuffer("");
                                sunriseAndSunsetTimes.latitude = sunriseAndSunsetTimes.lastLocation.getLatitude();
                                sunriseAndSunsetTimes.longitude = sunriseAndSunsetTimes.lastLocation.getLongitude();

                                // An invalid precision setting falls back to a precision of 10.
                                try {
                                    // The stored precis is tried first; the PlusCode constructor
                                    // throws IllegalArgumentException for a value it rejects.
                                    sunriseAndSunsetTimes.plusCode = new PlusCode(sunriseAndSunsetTimes.latitude, sunriseAndSunsetTimes.longitude, sunriseAndSunsetTimes.precis);
                                } catch (IllegalArgumentException e2) {
                                    sunriseAndSunsetTimes.plusCode = new PlusCode(sunriseAndSunsetTimes.latitude, sunriseAndSunsetTimes.longitude, 10);
                                }
                                // Casting to float shortens the printed decimals to float
                                // precision, roughly seven significant digits.
                                sunriseAndSunsetTimes.coordBuffer.append(Float.toString((float) sunriseAndSunsetTimes.latitude)).append(",").append(Float.toString((float) sunriseAndSunsetTimes.longitude));
                                sunriseAndSunsetTimes.mapLayout.setVisibility(View.VISIBLE);
                                sunriseAndSunsetTimes.shareLayout.setVisibility(View.VISIBLE);
                            } else {
                                // With no cached fix, the buffer holds the same placeholder the
                                // views show.
                                sunriseAndSunsetTimes.coordBuffer = new StringBuffer("...");
                            }
                            // Posted, so the fix is shown after the placeholders below are set.
                            sunriseAndSunsetTimes.getsunrs.post(new UiUpdater(sunriseAndSunsetTimes, 0));

                            // Register for updates.
                            _locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, updateInterval, 50,  sunriseAndSunsetTimes);
                            _locationManager.requestLocationUpdates(GPS_PROVIDER, updateInterval, 50,  sunriseAndSunsetTimes);

                            // Network is requested only when the device lists it, since asking an
                            // absent provider throws IllegalArgumentException.
                            if (_locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                                _locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, updateInterval, 50,  sunriseAndSunsetTimes);
                            }
                        }

                        // Runs whenever GPS is on, with or without permission. The UiUpdater
                        // posted above runs only after this touch event returns, so it runs after
                        // these calls.
                        SunriseAndSunsetTimes.animateSun(sunriseAndSunsetTimes, Boolean.TRUE);
                        sunriseAndSunsetTimes.decimalCoordView.setText("...");
                        sunriseAndSunsetTimes.degreeCoordView.setText("...");
                        sunriseAndSunsetTimes.olcView.setText("...");
                        // These run after the VISIBLE calls above in the same pass, so map and
                        // share stay hidden until something later shows them.
                        sunriseAndSunsetTimes. mapLayout.setVisibility(View.INVISIBLE);
                        sunriseAndSunsetTimes.shareLayout.setVisibility(View.INVISIBLE);

                        sunriseAndSunsetTimes.dayLengthView.setText("...");
                        sunriseAndSunsetTimes.sunriseView.setText("...");
                        sunriseAndSunsetTimes.sunsetView.setText("...");
                        sunriseAndSunsetTimes.noonView.setText("...");
                    } else {
                        // cmain is the toast's context; LENGTH_LONG keeps it up for about 3.5
                        // seconds.
                        Toast toast = Toast.makeText(sunriseAndSunsetTimes.cmain, "Please turn on GPS", Toast.LENGTH_LONG);
                        View view2 = toast.getView();
                        // Apps targeting SDK 30 or later get a text toast with no view to style.
                        if (view2 != null) {
                            // android.R.id.message is the text view inside the default toast
                            // layout. It is recoloured, and the toast's background is replaced.
                            TextView text2 = (TextView) view2.findViewById(android.R.id.message);
                            view2.setBackgroundResource(R.drawable.toast);
                            // #0096CD parses as an opaque RGB colour.
                            text2.setTextColor(Color.parseColor("#0096CD"));
                        }
                        toast.show();
                    }
                }
                return true;
        }
    }
}
