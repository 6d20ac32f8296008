package logging;

import android.util.Log;

/**
 * Layout of a log line in logcat: the tag, optionally the thread's name, and methodCount stack
 * frames of the caller, skipping methodOffset frames of the logging code itself.
 */
public class LogFormat {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private LogFormat(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        String logTag = onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag;
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = methodOffset, n = 0; i < trace.length && n < methodCount; i++, n++) {
            text.append(trace[i].toString()).append('\n');
        }
        text.append(message);
        Log.println(priority, logTag, text.toString());
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "LOGGER";

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder methodOffset(int offset) {
            methodOffset = offset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogFormat build() {
            return new LogFormat(this);
        }
    }
}
