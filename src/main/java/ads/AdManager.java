/*
 * Holds at most one app-open ad, and starts a new load only when none is running and the held ad
 * has not expired. The load callback gets this manager, and FullScreenCallback clears ad and shown
 * and then calls loadAd again.
 */
package ads;

import android.app.Activity;

import java.util.Date;

import l2.t_2;
import l2.z2_2;

import o2.w_2;

public final class AdManager {

    public l2.f_2 ad = null;
    public boolean loading = false;
    public boolean shown = false;
    public long loadedAt = 0;

    public final boolean isAvailable() {
        // An ad stays usable for 14400000 ms (four hours) after loadedAt, so one stored at 10:00
        // is stale from 14:00.
        return ad != null && (new Date()).getTime() - loadedAt < 14400000L;
    }

    public final void loadAd(Activity activity) {
        if (loading || isAvailable()) {
            return;
        }
        // Set before the request starts so that a second call made during the load returns at the
        // guard above.
        loading = true;
        g.f_2 builder = new g.f_2(11);
        o1.f_2 adRequest = new o1.f_2(builder);
        AdLoadCallback loadCallback = new AdLoadCallback(this);

        if (activity == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        w_2.f();
        l2.o_2.a(activity);

        // When both flags are on, the load runs on a background executor and this method returns
        // early. Otherwise the ad loader at the end is called directly on this thread.
        if (((Boolean) t_2.d.c()).booleanValue()) {
            if (((Boolean) u1.m_2.d.c.a(l2.o_2.g)).booleanValue()) {
                z2_2.b.execute(new q1.a(activity, adRequest, loadCallback));
                return;
            }
        }

        new l2.j_2(activity, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest.a, 1, loadCallback).a();
    }
}
