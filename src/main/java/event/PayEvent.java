package event;

/**
 * The result of a payment made in a pay SDK's own screen, posted through ServiceHub to the
 * cashier screen that started it. resultCode is the SDK's: RESULT_SUCCESS when paid.
 */
public class PayEvent {

    public static final int RESULT_SUCCESS = 0;

    public int resultCode;

    public PayEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
