/*
 * Keeps an ordered list of modules and forwards each application lifecycle event to every module
 * in the order they were registered. addModule registers a module at most once and attaches it to
 * the application, and dispatchClearApplication drops that reference from each module. Each
 * dispatch method does nothing when the list is null or empty.
 */
package app.lifecycle;

import android.content.res.Configuration;

import com.quarinex.basic.app.UVBaseApplication;

import java.util.ArrayList;

public class AppModuleManager {
    /**
     * Public and mutable: a module put in this list directly is never attached, so its
     * getApplication returns null until attach is called.
     */
    public ArrayList<AppModule> modules = new ArrayList<>();

    public void dispatchConfigurationChanged(Configuration configuration) {
        if (modules != null && !modules.isEmpty()) {
            for (AppModule module : modules) {
                module.onConfigurationChanged(configuration);
            }
        }
    }

    /**
     * Declared final, so subclasses cannot change how creation is forwarded, unlike the other
     * dispatch methods.
     */
    public final void dispatchCreate() {
        if (modules != null && !modules.isEmpty()) {
            for (AppModule module : modules) {
                module.onCreate();
            }
        }
    }

    public void dispatchTerminate() {
        if (modules != null && !modules.isEmpty()) {
            for (AppModule module : modules) {
                module.onTerminate();
            }
        }
    }

    public void dispatchClearApplication() {
        if (modules != null && !modules.isEmpty()) {
            for (AppModule module : modules) {
                module.clearApplication();
            }
        }
    }

    public void dispatchTrimMemory(int level) {
        if (modules != null && !modules.isEmpty()) {
            for (AppModule module : modules) {
                module.onTrimMemory(level);
            }
        }
    }

    /**
     * contains uses equals, so a duplicate module is neither added again nor re-attached and keeps
     * its first application.
     */
    public void addModule(UVBaseApplication context, AppModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
            module.attach(context);
        }
    }
}
