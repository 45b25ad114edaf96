/*
 * Base activity that the browse, list, chart and detailed view bases extend.
 */
package android.Base.Activities;

import android.app.Activity;

public class ActivityBase extends Activity {
}
