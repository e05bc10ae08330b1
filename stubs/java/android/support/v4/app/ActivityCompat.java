package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat (support-compat is not served here): hands
 * the permission request on to the platform's Activity.requestPermissions.
 */
public class ActivityCompat {
    /**
     * This calls the API 23 method on every version, unlike ActivityCompat, which answers older
     * versions itself.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
