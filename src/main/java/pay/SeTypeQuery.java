package pay;

import android.content.Context;

/**
 * Asks which secure-element phone pay (the UnionPay seType) the phone offers, so the cashier
 * can list it.
 */
public final class SeTypeQuery {

    /** Error code when the phone has no secure-element pay the app can use. */
    public static final String ERROR_NOT_SUPPORTED = "01";

    private SeTypeQuery() {
    }

    /**
     * Answers on the calling thread. The app ships no UnionPay phone-pay control, through which
     * alone an seType can be read, so the answer is always onError with ERROR_NOT_SUPPORTED and
     * the cashier lists no phone pay.
     */
    public static void querySeType(Context context, SeTypeCallback listener) {
        listener.onError("", "", ERROR_NOT_SUPPORTED, "no secure-element pay available");
    }
}
