// Stand-in for the UnionPay TSM service connection that the app's pay.encryption.EncryptController
// asks for an encrypted PAN; the TSM add-on is not served by any registry. Written from that
// caller: the one request it makes. This machine has no TSM service, so no implementation ships.
package remote;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

public interface TsmService {
    void getEncryptData(GetEncryptDataRequestParams params, ResultCallback callback) throws RemoteException;
}
