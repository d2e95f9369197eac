/*
 * Reacts to the full-screen ad's show events for AdManager. When the ad is dismissed or fails to
 * show, it clears the manager's ad and shown flag and starts a new load with the stored activity.
 * When the ad is shown, it only logs.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import o2.a0_2;

public final class FullScreenCallback extends a0_2 {

    public final AdManager manager;
    public final g.l callback;
    public final Activity activity;

    public FullScreenCallback(AdManager adManager, g.l callback, Activity activity) {
        super(0);
        this.manager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void u() {
        // The ad is cleared before loadAd so that isAvailable is false and the reload is not
        // skipped.
        this.manager.ad = null;
        this.manager.shown = false;
        Log.d("ADOnStartManage", "onAdDismissedFullScreenContent.");
        manager.loadAd(activity);
    }

    @Override
    public final void v(o1.a error) {
        AdManager manager = this.manager;
        manager.ad = null;
        manager.shown = false;
        Log.d("ADOnStartManage", "onAdFailedToShowFullScreenContent: " + error.b);
        // Reloads the same way as after a dismissal, so a failed show still leaves a fresh ad on
        // the way.
        manager.loadAd(activity);
    }

    @Override
    public final void w() {
        Log.d("ADOnStartManage", "onAdShowedFullScreenContent.");
    }
}
