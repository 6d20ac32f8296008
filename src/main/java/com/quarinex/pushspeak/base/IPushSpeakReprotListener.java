package com.quarinex.pushspeak.base;

/**
 * Follows one message through speaking and reporting it as arrived.
 */
public interface IPushSpeakReprotListener extends ISpeakReportListener {

    void speakStart();

    void speakSuccess();

    void speakFailed(String msg);

    void speakRetry(int retryCount);

    void reportStart(String id);

    void reportRetryCount();

    void reportSuccess();

    void reportFailed();
}
