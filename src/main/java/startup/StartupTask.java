package startup;

import android.app.Application;

/**
 * A launch task: the start-up work that LaunchManager runs once when the app starts. It runs on a
 * worker thread when async, else on the starting thread; only in the processes it is meant for;
 * and, among the tasks of a start, in order of priority (higher first).
 */
public abstract class StartupTask {

    public final boolean async;
    public final int process;
    public int priority;

    public StartupTask(boolean async, int process) {
        this.async = async;
        this.process = process;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Whether the task runs in the process with this name.
     */
    public boolean runsIn(String processName, Application application) {
        return process != LaunchProcess.MAIN || application.getPackageName().equals(processName);
    }

    public abstract void run(String processName, Application application);
}
