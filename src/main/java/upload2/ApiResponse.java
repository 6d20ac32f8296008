/*
 * Serializable reply wrapper with a numeric code, a message, and upload credentials as data,
 * readable through public fields or getters.
 */
package upload2;

import java.io.Serializable;

public class ApiResponse implements Serializable {

    /**
     * Starts at -1, so an object whose code was never set reports isSuccess false. Only 0 counts
     * as success.
     */
    public int code = -1;
    public String message;
    public UploadCredentials data;

    public boolean isSuccess(){
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public UploadCredentials getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UploadCredentials data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
