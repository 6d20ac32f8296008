package com.daldenia.printer.service;

import api.RetryWithDelay;

/** Retries a failed request delayMillis apart, counted as api.RetryWithDelay counts (from 1, so maxRetries - 1 retries). */
public class RetryDelay extends RetryWithDelay {

    public RetryDelay(int maxRetries, int delayMillis) {
        super(maxRetries, delayMillis);
    }
}
