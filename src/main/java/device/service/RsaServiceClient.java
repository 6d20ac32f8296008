/*
 * Exposes decryption, digest, verification and key retrieval from the remote RSA service through
 * BaseService's bind-and-check cycle. BaseService binds at construction and calls onBinderReady
 * with the binder it finds, and isAvailable rebinds when that binder is dead. Each method rejects
 * null input and an unavailable service up front, and returns null or false on a RemoteException.
 */
package device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.aidl.IRsaService;
import device.api.CryptoProvider;

public class RsaServiceClient extends BaseService implements CryptoProvider {
    public static final String SERVICE_NAME = "service_rsa";
    public IRsaService rsaService;

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onBinderReady(IBinder binder) {
        // Cleared first so that a null binder, which ensureBound passes before rebinding, leaves
        // getInterface returning null and marks the service as missing.
        this.rsaService = null;

        if (binder != null) {
            this.rsaService = IRsaService.RsaServiceStub.asInterface(binder);
        }
    }

    @Override
    public IInterface getInterface() {
        return rsaService;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public byte[] decryptData(byte[] encrptedBody) {
        if (encrptedBody == null || !isAvailable())
            return null;
        try {
            return rsaService.decryptData(encrptedBody);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] digestData(byte[] encrptedBody) {
        if (encrptedBody == null || !isAvailable())
            return null;
        try {
            return rsaService.digestData(encrptedBody);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean verifyData(byte[] data, byte[] digest) {
        // Both arrays must be non-null; either being null returns false without contacting the
        // service.
        if (data == null || digest == null || !isAvailable())
            return false;
        try {
            return rsaService.verifyData(data, digest);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public byte[] getKeyBlock(int blockNum) {
        // blockNum is passed through without any range check here.
        if (!isAvailable())
            return null;
        try {
            return rsaService.getKeyBlock(blockNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] getPublicKey() {
        if (!isAvailable())
            return null;
        try {
            return rsaService.getPublicKey();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

}
