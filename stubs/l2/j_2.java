// Stand-in for the ads SDK's app-open ad loader: no network; a load with an ad unit answers with an ad
// on the main thread, as the SDK's callbacks arrive.
package l2;

import android.content.Context;

import app.font.FontLoader;

public final class j_2 {
    public final String adUnitId;
    public final FontLoader callback;

    public j_2(Context context, String adUnitId, Object request, int orientation, FontLoader callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void a() {
        consent.MainThread.HANDLER.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new o1.k_2("Invalid ad unit ID."));
            } else {
                callback.onAdLoaded(new f_2());
            }
        });
    }
}
