// Stand-in for the support library's activity helpers of the version the app calls: hands on to the
// framework Activity. The served support-v4 r7 jar holds an older ActivityCompat without these calls;
// this class is compiled with the app, so it comes first.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
