package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's action-bar activity, which no registry serves under this
 * name. The platform Activity, with an action bar from the manifest's theme, does its work.
 */
public class f extends Activity {
}
