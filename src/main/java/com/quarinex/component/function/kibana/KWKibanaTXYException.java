/*
 * Concrete log exception of type LOG_TYPE_TX whose setters store errorMsg and statusCode in
 * dataJson; an empty errorMsg is dropped, while statusCode always lands as text.
 */
package com.quarinex.component.function.kibana;

public class KWKibanaTXYException extends KWKibanaException {


    public void setErrorMsg(String errorMsg) {
        put("errorMsg", errorMsg);
    }

    public void setStatusCode(int statusCode) {
        put("statusCode", String.valueOf(statusCode));
    }


    @Override
    public String getLogType() {
        return LOG_TYPE_TX;
    }
}
