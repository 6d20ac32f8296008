/*
 * Client for the remote SAM card service. Binding looks up the binder named service_psam through
 * WeiposManager and opens it with the caller's package name. Each operation first runs
 * checkConnection, which rebinds and reopens when the binder is dead, then forwards to the proxy.
 * Remote errors only print a stack trace, so callers see null or no effect on failure.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;

import app.sam.ipc.IPsamService;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import cn.weipass.service.sam.SamResult;
import device.api.SamCardReader;
import device.service2.WeiposService;

public final class PsamManager implements SamCardReader  {
    /**
     * SAM接口IPsamService类的实例
     */
    public IPsamService psamService;
    
    public WeiposManager deviceManager;
    
    public static final String SERVICE_NAME = "service_psam";

    /**
     * Binds only if the manager connects; otherwise the first operation tries again.
     */
    public PsamManager() throws DeviceStatusException {
        deviceManager = (WeiposManager)WeiposManager.getInstance();
        if (deviceManager.ensureConnected()){
            this.bindService();
        }
    }

    /**
     * Closes the session with the package name but keeps psamService, so later calls reuse the
     * same proxy while its binder is alive.
     */
    @Override
    public void destory() {
        checkConnection();
        if (psamService != null) {
            try {
                psamService.close(deviceManager.getPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void reset() {
        // Closing before opening gives the caller a new session on the service.
        this.destory();
        checkConnection();
        if (psamService != null) {
            try {
            	psamService.open(deviceManager.getPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void setBaund(String baund) {
        checkConnection();
        if (psamService != null) {
            try {
                psamService.setBaund(baund);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SamResult transceiveSam(byte[] buf) {
        checkConnection();
        SamResult data = null;
        if (psamService != null && buf != null) {
            try {
                // Any exception yields null, and a null buffer also returns null without a remote
                // call.
                data = psamService.exchangeApdu(buf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    @Override
    public void setSelectSlot(byte slot) {
        checkConnection();
        if (psamService != null) {
            try {
                psamService.setSelectSlot(slot);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Rebinds only when the manager is connected and the cached binder is dead or does not answer
     * a ping.
     */
    private void checkConnection(){
        if (!deviceManager.ensureConnected()){
            return;
        }
        if (psamService != null && psamService.asBinder().isBinderAlive()
                && psamService.asBinder().pingBinder()) {
            return;
        }
        psamService = null;
        this.bindService();
        if (psamService == null){
            deviceManager.logServiceNotFound(PsamManager.class.getName());
        }
    }
    
    private void bindService(){
        WeiposService s = deviceManager.getWeiposService();
        try {
            IBinder b = s.getService(SERVICE_NAME);
            if (b != null) {
                psamService = IPsamService.PsamServiceStub.asInterface(b);
                // Opening right after binding means every new binder, including one made on
                // rebind, starts with an open session.
                psamService.open(deviceManager.getPkgName());
            } else {
                if (WeiposManager.isChineseLocale(deviceManager.getContext())) {
                    deviceManager.sendErrorMessage(String.format("不支持 %s能力！", "PsamManager"));
                } else {
                    deviceManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", "PsamManager"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            deviceManager.sendErrorMessage(e.getMessage());
        }
    }
}
