// Stand-in for the ads SDK's thread checks.
package o2;

import android.os.Looper;

public final class w_2 {
    /** Throws unless called on the main thread. */
    public static void f() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
