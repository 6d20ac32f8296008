/*
 * Holds one process-wide Application, set by init, which also registers an AppLifecycleCallbacks;
 * getContext returns null until init has run.
 */
package app.core;

import android.app.Application;

import lifecycle.AppLifecycleCallbacks;

public class AppContext {

    public static AppContext INSTANCE = new AppContext();

    public static AppContext getInstance(){

        return INSTANCE;
    }

    public Application context;

    public void init(Application app){

        this.context = app;
        // Each call to init registers another callback instance.
        context.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }

    public Application getContext(){

            return this.context;
    }


}
