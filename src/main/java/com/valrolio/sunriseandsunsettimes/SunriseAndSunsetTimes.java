/*
 * Main activity that keeps the last location fix, hosts a consent form and ads, and reacts to five
 * touch areas. onCreate binds the views, hands a consent update to the consent service's executor,
 * defers ad setup with a view post and attaches the touch listeners. onResume asks for fine
 * location and resumes the ad view, while onPause pauses the ad view and stops location updates to
 * this listener. Each fix in onLocationChanged refreshes the stored coordinates, plus code and
 * text buffer, then leaves the screen update to UiUpdater code 1. formatCoordinates turns a
 * coordinate pair into degrees, minutes and seconds.
 */
package com.valrolio.sunriseandsunsettimes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import animation.DispatchRunnable;

import support.FormComponent;
import support.PermissionRequestHelper;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

import ads.AdManager;
import ads.MainButtonTouchListener;
import ads.ConsentListener;
import ads.EmptyListener;
import ads.FullScreenCallback;
import ads.PlusCode;
import ads.UiUpdater;

import base.TransitionBase;

import callbacks.FailureListener;

import display.HostedView;
import display.LifecycleView;

import consent.ConsentComponents;
import consent.ConsentError;
import consent.ConsentState;
import consent.FormCallbacks;
import consent.FormContent;
import consent.FormHandler;
import consent.FormManager;
import consent.FormWebView;
import consent.FormWebViewClient;
import consent.MainThread;
import consent.WebViewFactory;

import params.RequestParams;

import permission.PermissionCompat;

import request.UpdateRequestTask;

import worker.RequestRunner;

public class SunriseAndSunsetTimes extends Activity implements LocationListener {
    public static final int ZERO_VALUE;
    public HostedView adView;
    public ConsentState consentState;
    public SharedPreferences.Editor editor;
    public TextView decimalCoordView;
    public TextView degreeCoordView;
    public TextView olcView;
    public TextView noonView;
    public TextView dayLengthView;
    /**
     * Last fix from onLocationChanged; both stay 0.0 until the first fix arrives.
     */
    public double latitude;
    public double longitude;
    public PlusCode plusCode;
    /**
     * Set to this activity in onCreate; saveSetting reaches preferences through it, so it is null
     * before onCreate runs.
     */
    public SunriseAndSunsetTimes cmain;
    /**
     * Rebuilt on each fix as "lat,lon" from float-rounded values.
     */
    public StringBuffer coordBuffer;
    public String mapUrl;
    public Location lastLocation;
    public RelativeLayout getsunrs;
    public RelativeLayout mapLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout compassLayout;
    public RelativeLayout laynorth;
    public RelativeLayout laysouth;
    public TextView sunriseView;
    public TextView sunsetView;
    public Typeface mTypeface;
    /**
     * Both finals are set by the constructor: updateSeconds to "0", and precis to 10, the
     * precision passed to PlusCode.
     */
    public final String updateSeconds;
    public final int precis;
    public long lastUpdateTime;
    public Dialog dialog;
    public AnimationDrawable aniget;
    public FrameLayout adContainer;
    public final AdManager adManager = new AdManager();

    static {
        ZERO_VALUE = 0;
    }

    /**
     * Builds a four-frame loop at 200 ms per frame, 800 ms per cycle, as the background of
     * getsunrs; true starts it, and false stops it and swaps in the static getsunok image. Any
     * exception is swallowed, including one from a null animate being unboxed or from a resource
     * that is not a BitmapDrawable. The background is then left as it was at the point of failure.
     */
    public static void animateSun(SunriseAndSunsetTimes activity, Boolean animate) {
        try {
            BitmapDrawable frame1 = (BitmapDrawable)activity.getResources().getDrawable(R.drawable.getsun);
            BitmapDrawable frame2 = (BitmapDrawable)activity.getResources().getDrawable(R.drawable.getsun0);
            BitmapDrawable frame3 = (BitmapDrawable)activity.getResources().getDrawable(R.drawable.getsun1);
            BitmapDrawable frame4 = (BitmapDrawable)activity.getResources().getDrawable(R.drawable.getsun2);
            activity.aniget = new AnimationDrawable();
            activity.aniget.addFrame(frame1, 200);
            activity.aniget.addFrame(frame2, 200);
            activity.aniget.addFrame(frame3, 200);
            activity.aniget.addFrame(frame4, 200);
            // The animation is installed before the branch, so the false case overwrites it right
            // away.
            activity.getsunrs.setBackgroundDrawable(activity.aniget);
            if (animate) {
                activity.aniget.start();
            } else {
                activity.aniget.stop();
                activity.getsunrs.setBackgroundResource(R.drawable.getsunok);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes ok under "bsn" in private preferences named after the package, replacing the editor
     * field on each call. ok is unboxed outside any try, so null throws NullPointerException.
     */
    public static void saveSetting(SunriseAndSunsetTimes activity, Boolean ok) {
        // commit writes synchronously, so "bsn" is on disk when this returns.
        activity.editor = activity.cmain.getSharedPreferences("com.valrolio.sunriseandsunsettimes", Context.MODE_PRIVATE).edit();
        activity.editor.putBoolean("bsn", ok);
        activity.editor.commit();
    }

    // Formats both coordinates as degrees, minutes and seconds.
    public static String formatCoordinates(double latitude, double longitude) {
        // Example: (12.5, -0.25) yields 12° 30' 0" , -0° 15' 0".
        StringBuffer builder = new StringBuffer();
        double lad1 = Math.floor(latitude);
        // Floor rounds negatives down, so ceil truncates them toward zero, keeping -0 above -1. The
        // remaining fraction is then measured with abs, so minutes and seconds are never negative.
        if (lad1 < 0) {
            lad1 = Math.ceil(latitude);
        }
        // Arc seconds in the fractional part; lad3 then takes whole minutes and lad2 keeps the
        // rest, so 0.755 gives 2718 s, 45 minutes and 18 seconds.
        double lad2 = Math.abs(latitude - lad1) * 3600;
        double lad3 = Math.floor(lad2 / 60);
        lad2 -= lad3 * 60;
        // Seconds that would print as 60 carry into the minutes: 59.9996 rounds to 60 under rint,
        // so minutes gain one and seconds become 0.
        if (Math.rint(lad2) == 60) {
            lad3 = lad3 + 1;
            lad2 = 0;
        }
        // Sixty minutes carry into degrees away from zero, following the input's sign. For
        // -12.99999999, degrees are -12, minutes 59 and seconds about 59.99996; the seconds carry
        // makes 60 minutes, which becomes -13° 0' 0".
        if (Math.rint(lad3) == 60) {
            lad3 = 0;
            if (latitude < 0) {
                lad1 = lad1 - 1;
            } else {
                lad1 = lad1 + 1;
            }
        }
        // The latitude part ends with a quote mark, space, comma and space before the longitude
        // part, and seconds keep up to three decimals.
        builder.append(new DecimalFormat("#").format(lad1) + "° ").append(new DecimalFormat("#").format(lad3) + "' ").append(new DecimalFormat("#.###").format(lad2) + "\" , ");
        // Longitude goes through the same truncation and carry steps as latitude.
        double lod1 = Math.floor(longitude);
        if (lod1 < 0) {
            lod1 = Math.ceil(longitude);
        }
        double lod2 = Math.abs(longitude - lod1) * 3600;
        double lod3 = Math.floor(lod2 / 60);
        lod2 -= lod3 * 60;
        if (Math.rint(lod2) == 60) {
            lod3 = lod3 + 1;
            lod2 = 0;
        }
        if (Math.rint(lod3) == 60) {
            lod3 = 0;
            if (longitude < 0) {
                lod1 = lod1 - 1;
            } else {
                lod1 = lod1 + 1;
            }
        }
        builder.append(new DecimalFormat("#").format(lod1) + "° ").append(new DecimalFormat("#").format(lod3) + "' ").append(new DecimalFormat("#.###").format(lod2) + "\"");
        return builder.toString();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request and
     * returns false. The answer arrives later in onRequestPermissionsResult.
     */
    public boolean hasLocationPermission() {
        if (this.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionRequestHelper.prepare(this);
            }
            PermissionCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the form already held in manager.loadedForm and does not load one itself. Off the main
     * thread it throws IllegalStateException, though the listeners and provider lookups run before
     * that check. On success the HTML goes into a new web view with JavaScript on, and
     * DispatchRunnable code 11 is posted to the main handler to run 10000 ms later.
     */
    public void loadForm() {
        ConsentListener consentListener = new ConsentListener(this);
        FailureListener failureListener = new FailureListener();
        FormManager manager = (FormManager)ConsentComponents.get(this).formManagerProvider.get();
        Handler mainHandler = MainThread.HANDLER;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            FormContent content = (FormContent)manager.loadedForm.get();
            // No form has been loaded yet, so nothing is shown and the failure listener is told.
            if (content == null) {
                failureListener.onFailure(new ConsentError("No available form can be built.", 3).toFormError());
            } else {
                androidx.activity.result.d_2 builder = (androidx.activity.result.d_2)manager.builderProvider.get();
                builder.f = content;
                FormHandler handler = (FormHandler)new FormComponent((ConsentComponents)builder.e, content).formHandlerProvider.get();
                FormWebView webView = ((WebViewFactory)handler.webViewFactory).create();
                handler.webView = webView;
                // A transparent background lets the activity show behind the form.
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new FormWebViewClient(webView));
                // Callbacks are stored before the HTML load starts, so they are in place once the
                // page begins loading.
                handler.callbackRef.set(new FormCallbacks(consentListener, failureListener));
                WebView formView = handler.webView;
                FormContent loaded = handler.content;
                formView.loadDataWithBaseURL(loaded.baseUrl, loaded.html, "text/html", "UTF-8", null);
                mainHandler.postDelayed(new DispatchRunnable(11, handler), 10000);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.form1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.cmain = this;
        this.decimalCoordView = (TextView)this.findViewById(R.id.tvDecimalCoord);
        this.degreeCoordView = (TextView)this.findViewById(R.id.tvDegreeCoord);
        this.olcView = (TextView)this.findViewById(R.id.tvOLC);
        this.sunriseView = (TextView)this.findViewById(R.id.tvsunrise);
        this.sunsetView = (TextView)this.findViewById(R.id.tvsunset);
        this.noonView = (TextView)this.findViewById(R.id.txtvnoon);
        this.dayLengthView = (TextView)this.findViewById(R.id.txtvdyleng);
        this.getsunrs = (RelativeLayout)this.findViewById(R.id.laygetsunrs);
        this.mapLayout = (RelativeLayout)this.findViewById(R.id.layshmap);
        this.shareLayout = (RelativeLayout)this.findViewById(R.id.layshare);
        this.aboutLayout = (RelativeLayout)this.findViewById(R.id.layabb);
        this.compassLayout = (RelativeLayout)this.findViewById(R.id.laycomp);

        RequestParams paramsBuilder = new RequestParams();
        paramsBuilder.tagForUnderAge = false;
        // Under-age tagging is switched off in a builder, which is passed to the second
        // RequestParams that the update uses.
        final RequestParams params = new RequestParams(paramsBuilder);
        ConsentState parent = (ConsentState) ConsentComponents.get(this).consentInformationProvider.get();
        this.consentState = parent;
        ConsentListener listener = new ConsentListener(this);
        FailureListener failureListener = new FailureListener();
        RequestRunner consentSvc = parent.updater;
        UpdateRequestTask task = new UpdateRequestTask(consentSvc, this, params, listener, failureListener);
        ((Executor) consentSvc.executor).execute(task);

        TransitionBase.initialize(this, new EmptyListener(2));

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        UiUpdater updater = new UiUpdater(this, 2);
        // Posting defers UiUpdater code 2 to a later turn of the UI thread, after onCreate has
        // returned.
        adContainer.post(updater);

        final Typeface createFromAsset = Typeface.createFromAsset(this.cmain.getApplicationContext().getAssets(),
                String.format(Locale.US, "fonts/%s", new Object[] { "Oswald-VariableFont_wght.ttf" }));
        this.mTypeface = createFromAsset;
        this.sunriseView.setTypeface(createFromAsset);
        this.sunsetView.setTypeface(this.mTypeface);
        this.dayLengthView.setTypeface(this.mTypeface);
        this.noonView.setTypeface(this.mTypeface);
        // INVISIBLE hides map and share but keeps their layout space, and their touch listeners
        // are still attached below.
        this.mapLayout.setVisibility(View.INVISIBLE);
        this.shareLayout.setVisibility(View.INVISIBLE);
        // Each touch area gets MainButtonTouchListener with its own distinct code from 2 to 6.
        this.compassLayout.setOnTouchListener(new MainButtonTouchListener(this, 2));
        this.aboutLayout.setOnTouchListener(new MainButtonTouchListener(this, 3));
        this.shareLayout.setOnTouchListener(new MainButtonTouchListener(this, 4));
        this.mapLayout.setOnTouchListener(new MainButtonTouchListener(this, 5));
        this.getsunrs.setOnTouchListener(new MainButtonTouchListener(this, 6));
        this.adManager.loadAd(this);
    }

    /**
     * Stores the fix, derives a plus code and a "lat,lon" string, then leaves screen updates to
     * UiUpdater code 1.
     */
    public void onLocationChanged(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();

        double lat = this.latitude;
        double lon = this.longitude;
        PlusCode p = null;
        // If PlusCode rejects precis with IllegalArgumentException, one retry uses 10; an
        // exception from the retry propagates.
        try {
            p = new PlusCode(lat, lon, precis);
        } catch (IllegalArgumentException e) {
            p = new PlusCode(lat, lon, 10);
        }
        this.plusCode = p;
        
            this.coordBuffer = new StringBuffer();
            StringBuffer sbLoc = this.coordBuffer;
            // Float conversion trims each value to about seven significant digits before it is
            // written.
            String latStr = Float.toString((float) this.latitude);
            String lonStr = Float.toString((float) this.longitude);
            sbLoc.append(latStr).append(",").append(lonStr);
            // runOnUiThread runs the updater at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(new UiUpdater(this, 1));
        
    }

    public void onProviderDisabled(String value) {
    }

    public void onProviderEnabled(String provider) {
    }

    /**
     * Only request code 667 is acted on. Results are empty when the request was cancelled, hence
     * the length check; on a grant the permission is checked again, and that result is not kept.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 667:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                                this.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(), android.os.Process.myUid());
                }

        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public SunriseAndSunsetTimes() {
        super();
        this.updateSeconds = "0";
        this.precis = 10;
    }

    /**
     * Sends the task to the background instead of the default finish, so back leaves this activity
     * alive.
     */
    public void onBackPressed() {
        this.moveTaskToBack(true);
    }

    /**
     * adView is null when no ad view was set; otherwise it is destroyed before the superclass
     * teardown.
     */
    public void onDestroy() {
        LifecycleView view = this.adView;
        if (view != null) {
            view.destroy();
        }

        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        LifecycleView view = this.adView;
        if (view != null) {
            view.pause();
        }
        // removeUpdates(this) stops fixes to onLocationChanged while the activity is paused.
        LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
    }

    public void onResume() {
        super.onResume();
        // The result is ignored; without the grant a new permission request starts on every
        // resume.
        this.hasLocationPermission();
        LifecycleView view = this.adView;
        if (view != null) {
            view.resume();
        }
        // Back in the foreground with an app-open ad held, it is shown once.
        if (!this.adManager.shown && this.adManager.isAvailable()) {
            this.adManager.shown = true;
            this.adManager.ad.show(this, new FullScreenCallback(this.adManager, new EmptyListener(0), this));
        }
    }

}
