package app.media3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The album's one background thread; released when the album closes and made again on next use.
 */
public class AlbumExecutor {

    private static AlbumExecutor instance;
    private ExecutorService executor;

    public static synchronized AlbumExecutor getInstance() {
        if (instance == null) {
            instance = new AlbumExecutor();
        }
        return instance;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
