/*
 * A single callback that gets the Application at creation time.
 */
package app.lifecycle;

import android.app.Application;

@Deprecated
public interface ApplicationInitListener {

    void onCreate(Application app);
}
