/*
 * Exposes a secure element, reached through a remote IEsamService binder, as a SecurityModule.
 * onBinderReady turns the binder into the proxy. onServiceConnected opens a session under the
 * manager's package name, and destory closes it and drops the proxy. Most calls run only when
 * isAvailable() from the base class reports true. They log any RemoteException and fall back to
 * null, false or 0. Serial-number results are cached in snCode and snBytes, and isValidSn,
 * setSnCode and clearSecrets change that cache.
 */
package device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.sam.ipc.IEsamService;
import device.api.SecurityModule;

public final class EsamClient extends BaseService implements SecurityModule {

    public static final String SERVICE_NAME = "service_esam";
    /**
     * Stays null until onBinderReady gets a non-null binder, and goes back to null after destory.
     */
    public IEsamService service;
    /**
     * Cached serial code. isValidSn fills it on success, setSnCode sets it directly, and
     * getDeviceSNCode fills it lazily. A failed isValidSn or a successful clearSecrets empties it.
     */
    public String snCode;
    /**
     * Cached raw serial bytes, filled lazily by getSN and emptied only by clearSecrets.
     */
    public byte[] snBytes;

    @Override
    public byte[] transceive(byte[] buffer) {
        // Stays null when the module is unavailable or the remote call throws, so callers cannot
        // tell these cases apart from a null reply.
        byte[] bytes = null;
        if(isAvailable()) {
            try {
                bytes = service.transceive(buffer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    @Override
    public boolean isValidSn(String snStr) {
        boolean result = false;
        if(isAvailable()) {
            try {
                // The assignment inside the condition keeps the remote verdict in result. A
                // passing string becomes the cached code, so getDeviceSNCode returns it without a
                // remote call. A failing one clears the cache, so the next getDeviceSNCode queries
                // the module again. On RemoteException the cache is left unchanged and false is
                // returned.
                if(result = service.verifyPin(snStr)) {
                    snCode = snStr;
                }else {
                    snCode = null;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onBinderReady(IBinder binder) {
        // Cleared first so that a null binder leaves no stale proxy behind.
        service = null;
        if(binder!=null) {
            service = IEsamService.EsamServiceStub.asInterface(binder);
        }
    }

    @Override
    public boolean verifySignature(byte[] sign) {
        boolean result = false;
        if(isAvailable()) {
            try {
                result = service.verifySignature(sign);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void loadWebServerKey(byte[] sn) {
        if(isAvailable()) {
            try {
                service.loadWebServerKey(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destory() {
        if(isAvailable()) {
            try {
                // Closes the session under the same package name that onServiceConnected passed to
                // open.
                service.close(getWeiposManager().getPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The proxy is dropped even when close failed or the module was unavailable.
        service = null;
    }

    @Override
    public String getDeviceSNCode() {
        // The remote is asked only while the cache is empty. A null reply or an unavailable module
        // leaves it null, so the next call asks again.
        if(snCode==null) {
            if(isAvailable()) {
                try {
                    snCode = service.getDeviceSNCode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return snCode;
    }

    @Override
    public byte[] getReqWebServerParam() {
        byte[] result = null;
        if(isAvailable()) {
            try {
                result = service.getReqWebServerParam();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public byte[] getSN() {
        if(snBytes==null) {
            if(isAvailable()) {
                try {
                    snBytes = service.getSN();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return snBytes;
    }

    @Override
    public int getStoreType() {
        // 0 is the fallback when the module is unavailable or the call fails.
        int result = 0;
        if(isAvailable()) {
            try {
                result = service.getStoreType();
            } catch (RemoteException e) {
               e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public byte[] getWebServerPublicKey() {
        byte[] result = null;
        if(isAvailable()) {
            try {
                result = service.getWebServerPublicKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean isEnable() {
        boolean result = false;
        if(isAvailable()) {
            try {
                result = service.isEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean isInit() {
        boolean result = false;
        if(isAvailable()) {
            try {
                result = service.isInit();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void clearSecrets() {
        if(isAvailable()) {
            try {
                service.reset();
                // The caches are cleared only after reset returns. If reset throws, both keep
                // their old values.
                snCode = null;
                snBytes = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSnCode(String sn) {
        snCode = sn;
    }

    @Override
    public IInterface getInterface() {
        return service;
    }

    @Override
    public void onServiceConnected() {
        // This call has no isAvailable check. It relies on onBinderReady having set service from a
        // non-null binder first; otherwise it throws NullPointerException.
        try {
            service.open(getWeiposManager().getPkgName());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

}
