package app.core2;

/**
 * Posted when a response status asks the user to log in again; the page on top starts the login.
 */
public class ReLoginEvent extends BaseEvent {

    public ReLoginEvent() {
        super(0);
    }
}
