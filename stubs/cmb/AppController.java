package cmb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stands in for the China Merchants Bank pay SDK's API object (made by ConfigStore.createCmbApi),
 * a billing SDK that no registry serves; written from the app's callers (PayActivity, PayCore).
 * Nothing is paid here: the bank's app answers a payment by sending an intent back to the paying
 * activity, and handleIntent hands the answer such an intent carries to the handler; an intent
 * without one (the activity's own start, say) gets no answer. The stand-in never makes an answer
 * itself: only a test's own call (replyForTest) builds an intent that carries one.
 */
public class AppController {

    /** The bank app's package, looked for by isCMBAppInstalled. */
    public static final String BANK_APP_PACKAGE = "cmb.pb";
    static final String EXTRA_STATUS = "cmb.respcode";
    static final String EXTRA_MESSAGE = "cmb.respmsg";

    private final Activity activity;
    private final String appId;

    AppController(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    /** Whether the bank's app is on this device (else the payment runs on the bank's web page). */
    public boolean isCMBAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(BANK_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the bank's answer carried by intent, if any, to handler; true when there was one. */
    public boolean handleIntent(Intent intent, AudioRecorder handler) {
        if (intent == null || !intent.hasExtra(EXTRA_STATUS) || handler == null) {
            return false;
        }
        PayResponse response = new PayResponse();
        response.status = intent.getIntExtra(EXTRA_STATUS, -1);
        response.message = intent.getStringExtra(EXTRA_MESSAGE);
        handler.onResp(response);
        return true;
    }

    /** For tests only: an intent carrying the bank's answer with this status (0 paid). */
    public static Intent replyForTest(int status, String message) {
        return new Intent().putExtra(EXTRA_STATUS, status).putExtra(EXTRA_MESSAGE, message);
    }
}
