/*
 * Holds a response as a numeric code, a string data payload and a message, with plain getters and
 * setters.
 */
package share.model;

public class ApiResult {
    public int code;
    public String data;
    public String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
