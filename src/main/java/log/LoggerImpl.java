/*
 * Each level method passes its calls down to a three-argument form. That form checks isLoggable
 * with a fixed number and writes to android.util.Log. isLoggable needs two things: the stored
 * threshold must be at or below the requested level, and config.isDebug() must be true. config is
 * assigned only by the Context constructor, so isLoggable reads a field that the int-only
 * constructor leaves unset. printLogWithForce goes straight to Log.println and can skip both
 * checks.
 */
package log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import deeplink.DeepLinkState;

import config.AppConfig;

/**
 * 日志打印接口管理
 *
 */
public class LoggerImpl implements Logger {
    /**
     * Tag used by the one-argument and (msg, throwable) overloads, which delegate to the tagged
     * forms.
     */
    public static final String defaultTag = DeepLinkState.TAG;
    /**
     * Minimum level that passes: a request at level L is allowed only when logLevel <= L, so a
     * higher value filters more.
     */
    public int logLevel;
    public AppConfig config;

    public LoggerImpl(int logLevel) {
        this.logLevel = logLevel;

    }

    public LoggerImpl(Context context) {
        // Starts at LEVEL_INFO (4), so debug (3) and verbose (2) calls are dropped until
        // setLogLevel lowers the threshold.
        this(Logger.LEVEL_INFO);
        this.config = AppConfig.getInstance(context);
    }

    @Override
    public void error(String msg) {
        error(defaultTag, msg);

    }

    @Override
    public void error(String msg, Throwable throwable) {
        error(defaultTag, msg, throwable);

    }

    @Override
    public void error(String TAG, String msg) {
        error(TAG, msg, null);

    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void error(String TAG, String msg, Throwable throwable) {
        // 6 is LEVEL_ERROR; with the default threshold 4, 4 <= 6 holds, so errors print whenever
        // config reports debug.
        if (this.isLoggable(6)) {
            Log.e(TAG, msg, throwable);
        }

    }

    @Override
    public void debug(String msg) {
        debug(defaultTag, msg);

    }

    @Override
    public void debug(String msg, Throwable throwable) {

        debug(defaultTag, msg, throwable);

    }

    @Override
    public void debug(String TAG, String msg) {

        debug(TAG, msg, null);

    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void debug(String TAG, String msg, Throwable throwable) {

        // 3 is LEVEL_DEBUG; with threshold 4 this fails (4 <= 3 is false) even in debug builds.
        if (this.isLoggable(3)) {
            Log.d(TAG, msg, throwable);
        }

    }

    @Override
    public void warn(String msg) {
        warn(defaultTag, msg);

    }

    @Override
    public void warn(String msg, Throwable throwable) {
        warn(defaultTag, msg, throwable);

    }

    @Override
    public void warn(String TAG, String msg) {

        warn(TAG, msg, null);

    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void warn(String TAG, String msg, Throwable throwable) {

        // 5 is LEVEL_WARN.
        if (this.isLoggable(5)) {
            Log.w(TAG, msg, throwable);
        }

    }

    @Override
    public void info(String msg) {
        info(defaultTag, msg);

    }

    @Override
    public void info(String msg, Throwable throwable) {


        info(defaultTag, msg, throwable);

    }

    @Override
    public void info(String TAG, String msg) {

        info(TAG, msg, null);

    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void info(String TAG, String msg, Throwable throwable) {

        // 4 is LEVEL_INFO, the lowest level that passes at the default threshold.
        if (this.isLoggable(4)) {
            Log.i(TAG, msg, throwable);
        }

    }

    @Override
    public void verbose(String msg) {

        verbose(defaultTag, msg);

    }

    @Override
    public void verbose(String msg, Throwable throwable) {

        verbose(defaultTag, msg, throwable);

    }

    @Override
    public void verbose(String TAG, String msg) {

        verbose(TAG, msg, null);

    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void verbose(String TAG, String msg, Throwable throwable) {

        // 2 is LEVEL_VERBOSE; only thresholds 1 or 2 let this through.
        if (this.isLoggable(2)) {
            Log.v(TAG, msg, throwable);
        }

    }

    @Override
    public void printLog(int logLevel, String tag, String msg, Throwable throwable) {
        printLogWithForce(logLevel, tag, msg, throwable, false);
    }

    @Override
    public int getLogLevel() {
        return this.logLevel;
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void printLogWithForce(int logLevel, String tag, String msg, Throwable throwable, boolean isForce) {
        // isForce short-circuits, so neither the threshold nor config.isDebug() is checked.
        // logLevel is passed as the Android priority; Log's VERBOSE..ASSERT values are 2..7,
        // matching this interface's constants. Only tag and msg reach Log.println.
        if (isForce || this.isLoggable(logLevel)) {

            Log.println(logLevel, tag, msg);
        }

    }

    @Override
    public boolean isLoggable(int logLevel) {
        // Example: threshold 4, request 5 gives 4 <= 5, true, but the result is still false unless
        // config.isDebug() is true.
        return this.logLevel <= logLevel && this.config.isDebug();
    }
}
