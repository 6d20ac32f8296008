package logging;

import androidx.annotation.Nullable;

/**
 * Writes log lines to logcat in the layout of its LogFormat. Accepts everything unless a subclass
 * says otherwise.
 */
public class FormatLogAdapter {

    private final LogFormat format;

    public FormatLogAdapter(LogFormat format) {
        this.format = format;
    }

    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }

    public void log(int priority, @Nullable String tag, String message) {
        format.log(priority, tag, message);
    }
}
