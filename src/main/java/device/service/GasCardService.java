/*
 * Exposes a card channel whose operations are forwarded over Binder to a remote service named
 * service_gascard. The inherited BaseService delivers the binder through onBinderReady, which
 * stores the typed proxy in service. Each channel method then forwards its arguments only when the
 * inherited isAvailable() check passes. When that check fails or the remote call throws
 * RemoteException, the int methods return -1 and readData returns null, so -1 marks both an
 * unavailable service and a failed call.
 */
package device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.CardChannel;
import gascard.IGasCardService;

public class GasCardService extends BaseService implements CardChannel {

    public static final String GAS_CARD_SERVICE = "service_gascard";
    /**
     * Typed proxy for the remote service; it stays null until onBinderReady receives a non-null
     * binder, and is reset to null whenever a null binder arrives.
     */
    public IGasCardService service;
    @Override
    public int writeApdu(byte[] apdu) {
        if(isAvailable()) {
            try {
                // The return code comes straight from the remote side; the -1 below is this
                // class's own failure value.
                return service.writeApdu(apdu);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int readApdu(byte[] rbuf) {
        if(isAvailable()) {
            try {
                return service.readApdu(rbuf);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int sendCommand(byte[] sbuf, int slen, byte[] rbuf) {
        if(isAvailable()) {
            try {
                return service.sendCommand(sbuf, slen, rbuf);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public void onBinderReady(IBinder binder) {
        // Clearing first means a null binder leaves no stale proxy from an earlier connection
        // behind.
        service = null;
        if(binder != null) {
            service = IGasCardService.GasCardServiceStub.asInterface(binder);
        }
    }

    @Override
    public void onServiceConnected() {
        //do nothing
    }

    @Override
    public int close() {
        if(isAvailable()) {
            try {
                return service.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    @Override
    public int getStatus() {
        if(isAvailable()) {
            try {
                return service.getStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int open() {
        if(isAvailable()) {
            try {
                return service.open();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int setParam(int param, byte[] sabuf) {
        if(isAvailable()) {
            try {
                return service.setParam(param, sabuf);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    @Override
    public byte[] readData(int position, int length) {
        if(isAvailable()) {
            try {
                // Returns the remote array as received; null is returned both when the service is
                // unavailable and on RemoteException.
                return service.readData(position, length);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public IInterface getInterface() {
        // May be null when no binder has been delivered yet.
        return service;
    }

    @Override
    public String getServiceName() {
        return GAS_CARD_SERVICE;
    }




}
