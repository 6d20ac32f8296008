/*
 * Holds a response's integer code and message, the result type of every ReportApi call.
 */
package app.trace;

public class ApiResult {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
