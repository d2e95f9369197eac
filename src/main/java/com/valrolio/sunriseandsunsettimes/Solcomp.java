/*
 * Sets up the solar compass screen and turns its dial. onCreate reads the hemisphere flag and
 * attaches touch, click and long-click listeners to the dial, the time text and the up and down
 * buttons, using the indices shown. It then posts an ad update on a main-looper handler. stepUp
 * and stepDown share step, which keeps lastAngle between 0 and 180, negates it when mirrored, and
 * rotates the hour hand by the angle and the pointer by half of it.
 */
package com.valrolio.sunriseandsunsettimes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdUpdateRunnable;
import ads.DialTouchListener;
import ads.ToggleClickListener;
import ads.ToggleLongClickListener;

/**
 * The solar compass: the hour hand points at the sun and the pointer, at half its angle, shows the
 * direction. In the southern hemisphere the sun goes round the other way, so the dial is mirrored.
 */
public class Solcomp extends Activity {
    public boolean upHeld;
    public boolean downHeld;
    public boolean mirrored;
    public Handler handler;
    public o1.h_2 adView;
    public ViewGroup adContainer;
    public View dialView;
    public Date currentDate;
    public SimpleDateFormat timeFormat;
    public TextView timeText;
    public TextView angleText;
    public double angle;
    public long roundedAngle;
    /**
     * The unsigned angle in degrees, 0 to 180, that step changes and the label shows; angle is its
     * signed copy.
     */
    public long lastAngle;
    public Context appContext;
    public String toastMessage;
    public View upButton;
    public View downButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.solcomp);
        // A handler on the main looper, so the posted ad update runs on the UI thread after
        // onCreate returns.
        this.handler = new Handler(Looper.getMainLooper());
        this.appContext = this.getApplicationContext();
        this.toastMessage = "Check the date and time";
        // bsn is true for the northern hemisphere, as the compass dialog saves it.
        this.mirrored = !this.getSharedPreferences("com.valrolio.sunriseandsunsettimes", Context.MODE_PRIVATE).getBoolean("bsn", true);
        this.dialView = this.findViewById(R.id.dial);
        this.angleText = (TextView) this.findViewById(R.id.angle);
        this.timeText = (TextView) this.findViewById(R.id.time);
        this.upButton = this.findViewById(R.id.up);
        this.downButton = this.findViewById(R.id.down);
        this.adContainer = (ViewGroup) this.findViewById(R.id.ad_view_container);
        this.dialView.setOnTouchListener(new DialTouchListener(this, 2));
        this.timeText.setOnTouchListener(new DialTouchListener(this, 1));
        this.upButton.setOnTouchListener(new DialTouchListener(this, 0));
        this.upButton.setOnClickListener(new ToggleClickListener(this, 1));
        this.upButton.setOnLongClickListener(new ToggleLongClickListener(this, 1));
        this.downButton.setOnTouchListener(new DialTouchListener(this, 3));
        this.downButton.setOnClickListener(new ToggleClickListener(this, 0));
        this.downButton.setOnLongClickListener(new ToggleLongClickListener(this, 0));
        this.handler.post(new AdUpdateRunnable(this, 0));
    }

    /** Turns the hour hand to the angle in degrees. */
    public void applyAngle(double angle) {
        this.findViewById(R.id.hand).setRotation((float) angle);
    }

    /** Turns the direction pointer to the angle in degrees, half the hour hand's. */
    public void applyHalfAngle(double halfAngle) {
        this.findViewById(R.id.pointer).setRotation((float) halfAngle);
    }

    public void stepUp() {
        this.step(1);
    }

    public void stepDown() {
        this.step(-1);
    }

    // Moves the shown angle one degree within the half of the dial that is accepted, 0 to 180.
    private void step(int degrees) {
        // Example: lastAngle 180 plus 1 stays 180, and 0 minus 1 stays 0.
        this.lastAngle = Math.max(0, Math.min(180, this.lastAngle + degrees));
        // When mirrored with lastAngle 90, the hand turns to -90 and the pointer to -45, while the
        // label still reads 90 °.
        this.angle = this.mirrored ? -this.lastAngle : this.lastAngle;
        this.applyAngle(this.angle);
        this.applyHalfAngle(this.angle / 2);
        this.angleText.setText(String.valueOf(this.lastAngle) + " \u00B0");
    }
}
