package logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line to every added adapter that accepts its priority and tag.
 */
public final class LogDispatcher {

    private static final List<FormatLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogDispatcher() {
    }

    public static void addAdapter(FormatLogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    /**
     * priority is one of android.util.Log's levels; a null tag uses each adapter's own.
     */
    public static void log(int priority, String tag, String message) {
        for (FormatLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
