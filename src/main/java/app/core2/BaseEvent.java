package app.core2;

/**
 * Base of the events posted through ServiceHub. The number given to the constructor is the event
 * id (most often the provideId of the page that posted it): receivers compare it with their own
 * id, or read it as the event's code.
 */
public class BaseEvent {

    public int code;

    public BaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getEventid() {
        return code;
    }
}
