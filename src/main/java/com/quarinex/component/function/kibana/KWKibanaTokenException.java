package com.quarinex.component.function.kibana;

/**
 * A push token that the server refused, reported with the reason it gave.
 */
public class KWKibanaTokenException extends KWKibanaException {

    public void setMessage(String message) {
        put("message", message);
    }

    @Override
    public String getLogType() {
        return LOG_TYPE_TOKEN;
    }
}
