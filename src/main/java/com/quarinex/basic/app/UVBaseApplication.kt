/*
 * Base Android application that stores itself as a static instance on creation. In debug mode it
 * installs debug checks, or stops early in a secondary debug process. It then registers the
 * activity lifecycle callbacks and tells subclasses whether this is the main process. Later
 * termination, low-memory, trim and configuration events are forwarded to the AppModuleManager,
 * which holds modules added through attachWrapper. Glide's image memory is released under memory
 * pressure. initAppDelegate and initLifecycleCallbacks are never called here and are left to
 * callers.
 */
package com.quarinex.basic.app

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import debug.DebugChecks
import com.bumptech.glide.Glide
import lifecycle.AppLifecycleCallbacks
import app.lifecycle.AppModule
import app.lifecycle.AppModuleManager

abstract class UVBaseApplication : MultiDexApplication() {
    val appDelegate = AppModuleManager()
    val lifecycleCallbacks = AppLifecycleCallbacks()

    companion object {
        // Set in onCreate; because it is lateinit, calling getInstance before that throws
        // UninitializedPropertyAccessException.
        private lateinit var instance: UVBaseApplication

        @JvmStatic
        fun getInstance(): UVBaseApplication {
            return instance
        }

        // Read during onCreate, so it has to be set before onCreate for the debug branch to run.
        var DEBUG: Boolean = false

        @JvmStatic
        fun isDebug(): Boolean {
            return DEBUG
        }
    }

    /**
     * Compares this pid with the processes ActivityManager reports, returning null if the list is
     * null or nothing matches.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = mActivityManager?.runningAppProcesses
        if (runningAppProcesses != null) {
            for (appProcess in runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        }
        return null
    }

    fun initAppDelegate() {
        appDelegate.dispatchCreate()
    }

    fun initLifecycleCallbacks() {
        lifecycleCallbacks.initialize()
    }

    /**
     * True only when the process name equals the package name; a null name gives false.
     */
    fun isMainProcess(): Boolean {
        return packageName == getCurrentProcessName(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so code that runs later in onCreate can use getInstance.
        instance = this
        if (isDebug()) {
            // In the debug tool's own process nothing else is set up
            if (DebugChecks.isSecondaryProcess(this)) {
                return
            }
            DebugChecks.install(this)
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        val isMain = isMainProcess()
        if (isMain) {
            onMainProcessCreate()
            onProcessCreated(true)
        } else {
            onProcessCreated(false)
        }
    }

    private fun onMainProcessCreate() {

    }

    open fun onProcessCreated(mainProcess: Boolean) {

    }

    override fun onTerminate() {
        super.onTerminate()
        appDelegate.dispatchClearApplication()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(instance).clearMemory()
        appDelegate.dispatchTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // At UI_HIDDEN the memory cache is cleared completely, and trimMemory still runs for every
        // level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(instance).clearMemory()
        }
        Glide.get(instance).trimMemory(level)
        appDelegate.dispatchTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        appDelegate.dispatchConfigurationChanged(newConfig)
    }

    fun attachWrapper(applicationWrapper: AppModule) {
        appDelegate.addModule(this, applicationWrapper)
    }

}
