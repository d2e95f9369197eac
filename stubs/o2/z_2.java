// Stand-in for the SDKs' main-thread handler under its other name.
package o2;

import android.os.Handler;

public final class z_2 {
    public static final Handler a = consent.MainThread.HANDLER;
}
