package com.daldenia.printer.service;

import api.RetryWithDelay;

/** Retries a failed request up to maxRetries times, delayMillis apart. */
public class RetryDelay extends RetryWithDelay {

    public RetryDelay(int maxRetries, int delayMillis) {
        super(maxRetries, delayMillis);
    }
}
