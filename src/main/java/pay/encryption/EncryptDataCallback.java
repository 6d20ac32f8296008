/*
 * Completes an EncryptDataTask from the remote service's reply: an error completes it with an
 * empty string, and success completes it with the data held in the bundle's result entry.
 */
package pay.encryption;

import android.os.Bundle;

import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;

import remote.ResultCallback;

public final class EncryptDataCallback extends ResultCallback {
    public final EncryptDataTask task;

    public EncryptDataCallback(EncryptDataTask encryptDataTask) {
        this.task = encryptDataTask;
    }

    @Override
    public final void onError(String errorCode, String errorDesc) {
        EncryptDataTask.setResultFallback(task, "");
    }

    @Override
    public final void onSuccess(Bundle bundle) {
        // The bundle needs the result class's loader before get, or the parcelled result object
        // cannot be unmarshalled.
        bundle.setClassLoader(GetEncryptDataResult.class.getClassLoader());
        EncryptDataTask.setResultData(task, ((GetEncryptDataResult) bundle.get("result")).getData());
    }
}
