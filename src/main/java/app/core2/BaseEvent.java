package app.core2;

/**
 * Base of the events posted through ServiceHub; code tells events of one class apart.
 */
public class BaseEvent {

    public int code;

    public BaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
