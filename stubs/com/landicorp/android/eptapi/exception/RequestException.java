// Stand-in for the Landi terminal SDK's RequestException (com.landicorp.android.eptapi), which no registry
// serves. Written from the app's callers: a checked exception with a no-argument constructor.
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
    public RequestException() {
    }

    public RequestException(String message) {
        super(message);
    }
}
