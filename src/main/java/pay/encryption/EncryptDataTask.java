/*
 * Wraps one encrypted-data request as a future whose callable throws if run, so its value comes
 * only from set. requestEncryptData sends the card number and the controller's encrypt type to the
 * controller's service with an EncryptDataCallback, which sets the result later; getResult then
 * blocks until it arrives. A remote error, interrupt, execution failure or timeout each yields an
 * empty string.
 */
package pay.encryption;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class EncryptDataTask extends FutureTask {
    public final EncryptController owner;

    public EncryptDataTask(EncryptController encryptController) {
        super(new NeverCallable(encryptController));
        this.owner = encryptController;
    }

    public static String getResult(EncryptDataTask task, TimeUnit timeUnit) {
        return task.awaitResult(timeUnit);
    }

    private String awaitResult(TimeUnit timeUnit) {
        try {
            // The timeout is fixed at 2000 of the given unit, so TimeUnit.MILLISECONDS gives two
            // seconds.
            return (String) get(2000L, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return "";
        } catch (ExecutionException e2) {
            e2.printStackTrace();
            return "";
        } catch (TimeoutException e3) {
            e3.printStackTrace();
            return "";
        } finally {
            // Cancelling after a completed get changes nothing, but after a timeout it makes a
            // late callback's set a no-op.
            cancel(true);
        }
    }

    public static void setResultData(EncryptDataTask task, Object obj) {
        task.set(obj);
    }

    public static void setResultFallback(EncryptDataTask task, Object obj) {
        task.set(obj);
    }

    public static void requestEncryptData(EncryptDataTask task, String str) {
        GetEncryptDataRequestParams getEncryptDataRequestParams = new GetEncryptDataRequestParams();
        getEncryptDataRequestParams.setPan(str);
        getEncryptDataRequestParams.setType(EncryptController.getEncryptType(task.owner));
        try {
            EncryptController.getService(task.owner).getEncryptData(getEncryptDataRequestParams, new EncryptDataCallback(task));
        } catch (RemoteException e) {
            e.printStackTrace();
            task.set("");
        }
    }
}
