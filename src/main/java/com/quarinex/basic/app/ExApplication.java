package com.quarinex.basic.app;

import app.lifecycle.AppModule;
import app.lifecycle.ApplicationInitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the app. getInstance and isDebug come from UVBaseApplication. Modules added
 * here are kept for the subclass to start in onProcessCreated and can be found by class name; the
 * app delegate is an AppModule run by initAppDelegate.
 */
public class ExApplication extends UVBaseApplication {

    public List<ApplicationInitListener> modules = new ArrayList<>();

    /**
     * A module already in the list is not added again.
     */
    public void addModule(ApplicationInitListener module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    /**
     * The first module whose class has this name, or null.
     */
    public ApplicationInitListener findModule(String className) {
        for (ApplicationInitListener module : modules) {
            if (module.getClass().getName().equals(className)) {
                return module;
            }
        }
        return null;
    }

    public void setAppDelegate(AppModule delegate) {
        attachWrapper(delegate);
    }
}
