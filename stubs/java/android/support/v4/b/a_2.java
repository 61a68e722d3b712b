// Stand-in for the support library's activity helpers (obfuscated name a_2): hands on to the framework Activity.
package android.support.v4.b;

import android.app.Activity;

public class a_2 {

    /** Whether to show the rationale for a permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Requests permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
