/*
 * Registers three modules at construction. When the process is created, the main process alone
 * sets up the app delegate, the image loader, the modules and activity tracking, and every process
 * then starts the launch task chain.
 */
package com.quarinex.shell;

import app.common.ActivityTracker;

import app.common2.ImageFileUtils;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.basic.app.UVBaseApplication;

import app.lifecycle.ApplicationInitListener;

import app.bootstrap.AppInitializer;

import app.common3.ImageLoaderHelper;

import app.launch.LaunchTaskRegistry;

import app.startup.LaunchManager;
import app.startup.LaunchTask;

import app.tools.ToolsCacheManager;

import app.mine.MineCmsLoader;

import app.platform.PlatformModule;

public class AppContext extends ExApplication {

	/**
	 * The constructor runs before onProcessCreated, so the modules are already in the inherited
	 * list when that method loops over them.
	 */
	public AppContext() {
        registerModules();
	}

	private void registerModules() {
		addModule(new PlatformModule());
		addModule(new ToolsCacheManager());
		addModule(new MineCmsLoader());
	}

	@Override
	public void onProcessCreated(boolean isMainProcess) {
		super.onProcessCreated(isMainProcess);
        if (isMainProcess) {
			setAppDelegate(AppInitializer.getInstance());

            initAppDelegate();

            ImageLoaderHelper.initImageLoader();

            for (ApplicationInitListener module : modules) {
                module.onCreate(this);
            }
        }
		ImageFileUtils.getProcessName(this);
        if (isMainProcess) {
            registerActivityLifecycleCallbacks(new ActivityTracker());
        }

		// The registry's lookup returns null for any name; the single-task PROJECT graph is built
		// on it and started with InitLaunchConfigTask as its entry.
		LaunchTaskRegistry registry = new LaunchTaskRegistry(s -> null);
		LaunchTask.LaunchTaskBuilder builder = new LaunchTask.LaunchTaskBuilder("PROJECT", registry);
		builder.addTask("InitLaunchConfigTask");
		LaunchTask taskProject = builder.build();

		LaunchManager.getInstance()
				.init(this)
				.setDebug(false)
				.setEntryTask("InitLaunchConfigTask")
				.start(registry, taskProject);
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate, so any read of the flag during base startup sees false.
		UVBaseApplication.Companion.setDEBUG(false);
		super.onCreate();
	}
}
