package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity (appcompat-v7 is not served here): the
 * screens only need a plain platform Activity, so this hands everything on to android.app.Activity.
 */
public class AppCompatActivity extends Activity {
}
