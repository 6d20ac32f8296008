// Stand-in for the result callback of the UnionPay TSM service that the app's
// pay.encryption.EncryptDataCallback extends; the TSM add-on is not served by any registry.
// Written from that caller: the two results it handles.
package remote;

import android.os.Bundle;

public abstract class ResultCallback {
    public abstract void onSuccess(Bundle result);

    public abstract void onError(String errorCode, String errorDesc);
}
