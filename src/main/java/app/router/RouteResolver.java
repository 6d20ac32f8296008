/*
 * Maps an action string to the Activity class that handles it.
 */
package app.router;

import android.app.Activity;

public interface RouteResolver {

    Class<? extends Activity> resolveActivity(String action);

}
