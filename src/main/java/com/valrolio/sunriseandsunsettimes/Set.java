/*
 * Wires the about screen's seven views to ButtonTouchListener instances after the layout is
 * inflated. Each listener gets the activity and its position in the buttons array. The fields
 * holding the package name and the page links are filled before any listener exists.
 */
package com.valrolio.sunriseandsunsettimes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ads.ButtonTouchListener;

/**
 * The about screen: share the app, rate it in the store, mail feedback, and the app's pages.
 */
public class Set extends Activity {
    public View shareButton;
    public View adsButton;
    public View mailButton;
    public View faceButton;
    public View twitButton;
    public View tubeButton;
    public View paintButton;
    public String storePackage;
    public String faceUrl;
    public String twitUrl;
    public String tubeUrl;
    public String paintUrl;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set);
        this.storePackage = this.getPackageName();
        this.faceUrl = "https://app.example/face";
        this.twitUrl = "https://app.example/twit";
        this.tubeUrl = "https://app.example/tube";
        this.paintUrl = "https://app.example/paint";
        this.shareButton = this.findViewById(R.id.share);
        this.adsButton = this.findViewById(R.id.ads);
        this.mailButton = this.findViewById(R.id.mail);
        this.faceButton = this.findViewById(R.id.face);
        this.twitButton = this.findViewById(R.id.twit);
        this.tubeButton = this.findViewById(R.id.tube);
        this.paintButton = this.findViewById(R.id.paint);
        // The array order fixes each listener's index: share 0, ads 1, mail 2, face 3, twit 4,
        // tube 5, paint 6. Reordering the array changes which index a button gets.
        View[] buttons = {this.shareButton, this.adsButton, this.mailButton, this.faceButton, this.twitButton, this.tubeButton, this.paintButton};
        for (int i = 0; i < buttons.length; i++) {
            // If the layout lacks one of these ids, findViewById gives null and this call throws.
            buttons[i].setOnTouchListener(new ButtonTouchListener(this, i));
        }
    }
}
