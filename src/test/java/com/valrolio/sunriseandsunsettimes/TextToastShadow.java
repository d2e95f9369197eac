/*
 * Replaces Toast.makeText so that a toast made while the app targets an SDK below 30 carries the
 * platform's text toast view. This lets tests read its styled text and background. From 30 on, the
 * toast keeps no view, which MainScreenTest checks at 35.
 */
package com.valrolio.sunriseandsunsettimes;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toast has no view; on a device an app targeting SDK 29, as this one does, gets the
 * platform's text toast view, which the app styles.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < 30) {
            toast.setView(ToastPresenter.getTextToastView(context, text));
        }
        return toast;
    }
}
