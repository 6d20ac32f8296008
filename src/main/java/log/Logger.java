package log;

/**
 * 日志打印接口
 *
 */
public interface Logger {

    /**
     * 打印全部日志
     */
    int LEVEL_ALL = 1;

    /**
     * 详细日志
     */
    int LEVEL_VERBOSE = 2;

    /**
     * debug级别日志
     */
    int LEVEL_DEBUG = 3;

    /**
     * Info级别日志
     */
    int LEVEL_INFO = 4;

    /**
     * Warn日志
     */
    int LEVEL_WARN = 5;

    /**
     * Error日志
     */
    int LEVEL_ERROR = 6;

    /**
     * Assert日志
     */
    int LEVEL_ASSERT = 7;

    /**
     * 关闭日志
     */
    int LEVEL_OFF = 8;

    /**
     * 错误日志
     */
    void error(String msg);

    /**
     * 错误日志
     */
    void error(String msg, Throwable throwable);

    /**
     * 错误日志
     */
    void error(String tag, String msg);

    /**
     * 错误日志
     */
    void error(String tag, String msg, Throwable throwable);

    /**
     * 调试日志
     */
    void debug(String msg);

    /**
     * 调试日志
     */
    void debug(String msg, Throwable throwable);

    /**
     * 调试日志
     */
    void debug(String tag, String msg);

    /**
     * 调试日志
     */
    void debug(String tag, String msg, Throwable throwable);

    /**
     * 警告日志
     */
    void warn(String msg);

    /**
     * 警告日志
     */
    void warn(String msg, Throwable throwable);

    /**
     * 警告日志
     */
    void warn(String tag, String msg);

    /**
     * 警告日志
     */
    void warn(String tag, String msg, Throwable throwable);

    /**
     * 信息日志
     */
    void info(String msg);

    /**
     * 信息日志
     */
    void info(String msg, Throwable throwable);

    /**
     * 信息日志
     */
    void info(String tag, String msg);

    /**
     * 信息日志
     */
    void info(String tag, String msg, Throwable throwable);

    /**
     * 详细日志
     */
    void verbose(String msg);

    /**
     * 详细日志
     */
    void verbose(String msg, Throwable throwable);

    /**
     * 详细日志
     */
    void verbose(String tag, String msg);

    /**
     * 详细日志
     */
    void verbose(String tag, String msg, Throwable throwable);

    /**
     * @param logLevel 日志级别
     * @param tag      日志标签
     * @param msg      日志内容
     */
    void printLog(int logLevel, String tag, String msg, Throwable throwable);

    /**
     * @param logLevel 日志级别
     * @param tag      日志标签
     * @param msg      日志内容
     * @param isForce   true 强制打印，否则按日志级别决定是否打印
     */
    void printLogWithForce(int logLevel, String tag, String msg, Throwable throwable, boolean isForce);

    /**
     * 日志级别
     *
     * @return 当前日志级别
     */
    int getLogLevel();

    /**
     * 设置日志级别
     *
     * @param logLevel 日志级别
     */
    void setLogLevel(int logLevel);

    /**
     * Levels run from LEVEL_ALL (1) to LEVEL_OFF (8), and a higher number means more severe.
     * Values 2 to 7 equal the android.util.Log priorities VERBOSE through ASSERT. In LoggerImpl a
     * message passes when the current level is at or below the message level. For example, at
     * LEVEL_WARN (5) error (6) prints and debug (3) does not. LEVEL_OFF blocks everything, since
     * no message level reaches 8.
     */
    public boolean isLoggable(int logLevel);
}
