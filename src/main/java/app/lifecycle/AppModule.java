/*
 * Base for a module that holds an application reference and gets application lifecycle callbacks;
 * attach sets the reference and returns this for chaining, clearApplication drops it, and the
 * callbacks do nothing unless overridden.
 */
package app.lifecycle;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.quarinex.basic.app.UVBaseApplication;

/**
 * AppModule封装应用生命周期
 *
 */
public abstract class AppModule {

    public UVBaseApplication application;

    public void clearApplication() {
        this.application = null;
    }

    /**
     * Overwrites any application set earlier, so the module keeps only the latest one.
     */
    public AppModule attach(@NonNull UVBaseApplication application) {
        this.application = application;
        return this;
    }

    public UVBaseApplication getApplication() {
        return application;
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }
}
