// Stand-in for the ads SDK's ad size; the adaptive banner is the given width at the standard 50 dp.
package o1;

import android.content.Context;

public final class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 a(Context context, int widthDp) {
        // Always 50; the SDK's adaptive height varies by device.
        return new g_2(widthDp, 50);
    }
}
