/*
 * Runs a list of launch tasks through one shared instance. init, setDebug and setEntryTask set
 * that shared state. start then asks the factory for each named task, keeps the ones that apply to
 * the current process and runs them. init has to come before start, because the process name and
 * each task run use the stored application. Tasks flagged async go to one background thread, and
 * the rest run on the caller's thread in the same pass.
 */
package app.startup;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common2.ImageFileUtils;
import startup.StartupTask;

/**
 * Runs the launch tasks when the app starts: the entry task first, then the others by priority.
 * A name the factory makes no task for is skipped, as is a task meant for another process.
 */
public class LaunchManager {

    private static final String TAG = "LaunchManager";
    private static final LaunchManager INSTANCE = new LaunchManager();

    public Application application;
    public boolean debug;
    public String entryTask;
    /**
     * One thread only, so async tasks run one after another in the order start submits them, while
     * synchronous ones run on the caller's thread at the same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public LaunchManager init(Application application) {
        this.application = application;
        return this;
    }

    public LaunchManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public LaunchManager setEntryTask(String entryTask) {
        this.entryTask = entryTask;
        return this;
    }

    public void start(TaskFactory factory, LaunchTask project) {
        List<StartupTask> tasks = new ArrayList<>();
        StartupTask entry = null;
        String processName = processName();
        for (String name : project.taskNames) {
            StartupTask task = factory.getTask(name);
            if (task == null || !task.runsIn(processName, application)) {
                continue;
            }
            if (name.equals(entryTask)) {
                entry = task;
            } else {
                tasks.add(task);
            }
        }
        // Highest priority first. The sort is stable, so equal priorities keep their list order:
        // priorities 1, 5, 3 give 5, 3, 1.
        Collections.sort(tasks, (a, b) -> b.getPriority() - a.getPriority());
        if (entry != null) {
            // The entry task is added after sorting, so it starts first whatever its priority.
            tasks.add(0, entry);
        }
        for (StartupTask task : tasks) {
            if (task.async) {
                executor.execute(() -> run(task, processName));
            } else {
                run(task, processName);
            }
        }
    }

    private void run(StartupTask task, String processName) {
        long start = System.currentTimeMillis();
        task.run(processName, application);
        if (debug) {
            Log.d(TAG, task.getClass().getSimpleName() + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    /** The name of this process; the main process's when it can't be found. */
    private String processName() {
        String name = ImageFileUtils.getProcessName(application);
        return name != null ? name : application.getPackageName();
    }
}
