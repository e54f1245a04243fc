// Stand-in for the support library's AppCompatActivity, which no registry here serves:
// a plain Activity, since every member the app calls is Activity's.
package android.support.v7.app;

import android.app.Activity;

/**
 * A plain Activity here, unlike the support library's class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
