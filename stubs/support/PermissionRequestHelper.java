// Stand-in for the support library's permission helper that runs before a request on SDK 23+.
package support;

import android.app.Activity;

public final class PermissionRequestHelper {
    /** Nothing needs preparing before the platform request. */
    public static void prepare(Activity activity) {
    }
}
