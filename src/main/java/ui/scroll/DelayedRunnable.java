/*
 * Runnable that runs its wrapped task at most once, clearing the reference after a successful run.
 */
package ui.scroll;

/**
 * 作用描述:包装一个runnable并执行一次。执行完毕后，把task设置为null，释放资源
 */

public class DelayedRunnable implements Runnable {
    public Runnable task = null;

    /**
     * Only stored here; run() does not read it.
     */
    public long delayMillis;

    public DelayedRunnable(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (task != null) {
            try {
                task.run();
                // Cleared only after run returns normally. If the task throws, the reference
                // stays, so a later run() calls it again. NoClassDefFoundError is swallowed
                // without a trace; other errors print a stack trace.
                task = null;
            } catch (Throwable e) {
                if (!(e instanceof NoClassDefFoundError)) {
                    e.printStackTrace();
                }
            }
        }
    }
}
