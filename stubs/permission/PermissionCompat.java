// Stand-in for the support library's runtime-permission helper.
package permission;

import android.app.Activity;

public final class PermissionCompat {
    /** Asks with request code 667, the code the main screen's onRequestPermissionsResult handles. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 667);
    }
}
