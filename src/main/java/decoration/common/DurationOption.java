/*
 * Fixed durations, stored in seconds, each with a display label; fromDuration turns a stored
 * second count back into its option.
 */
package decoration.common;

/**
 * 时长选项
 */
public enum DurationOption {
    /**
     * Durations are seconds: 60 * 60 * 2 = 7200.
     */
    DURATION_2H(60 * 60 * 2, "2小时"),
    DURATION_12H(60 * 60 * 12, "12小时"),
    DURATION_1D(60 * 60 * 24, "1天"),
    DURATION_2D(60 * 60 * 24 * 2, "2天"),
    DURATION_7D(60 * 60 * 24 * 7, "7天");

    private long duration;
    private String title;

    private DurationOption(long duration, String title) {
        this.duration = duration;
        this.title = title;
    }

    /**
     * Matches exactly: 7200 gives DURATION_2H, while 3600 or any other unlisted value falls back
     * to DURATION_12H.
     */
    public static DurationOption fromDuration(long t) {
        for (DurationOption l : DurationOption.values()) {
            if (t == (l.getDuration())) {
                return l;
            }
        }
        return DURATION_12H;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }
}
