package com.quarinex.elbevia.core.exception;

/**
 * Thrown when the push connection cannot be set up, e.g. a required setting is missing.
 */
public class ElbeViaException extends Exception {

    public ElbeViaException(String message) {
        super(message);
    }
}
