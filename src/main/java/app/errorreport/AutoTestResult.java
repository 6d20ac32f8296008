package app.errorreport;

/**
 * Plain bean pairing an integer result code with a message; they default to 0 and null.
 */
public class AutoTestResult {

    public String msg;
    public int code;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
