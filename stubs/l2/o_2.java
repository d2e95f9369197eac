// Stand-in for the ads SDK's flag set: g is the flag for loading on a background executor, off here.
package l2;

import android.content.Context;

public final class o_2 {
    public static final t_2 g = new t_2(false);

    /** Reads the flags for this context; the stand-in's flags are fixed. */
    public static void a(Context context) {
    }
}
