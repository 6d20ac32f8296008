package pay;

import android.os.Bundle;

/**
 * Answer of SeTypeQuery.querySeType: the phone's secure-element pay (seType) or why there is
 * none.
 */
public interface SeTypeCallback {

    void onResult(String seName, String seType, int cardCount, Bundle extras);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
