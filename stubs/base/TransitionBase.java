// Stand-in for two outside parts under one name: the support library's animation base (start, stop,
// reverse) and the ads SDK's start call (initialize), which the stand-in has nothing to start for.
package base;

import android.content.Context;

public abstract class TransitionBase {
    public TransitionBase(int kind) {
    }

    /**
     * Never calls the listener, unlike the ads SDK's initialize.
     */
    public static void initialize(Context context, t1.b_2 listener) {
    }

    public abstract void start();

    public abstract void stop();

    public void reverse() {
    }

    public boolean canReverse() {
        return false;
    }
}
