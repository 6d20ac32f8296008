package push.callback;

/**
 * A RegisterCallback that ignores the result; subclasses override what they need.
 */
public class DefaultRegisterCallback implements RegisterCallback {

    @Override
    public void onRegistered(int code, String registerID) {
    }
}
