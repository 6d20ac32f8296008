/*
 * Sends raw request bytes by name to the same service_biz_invoke service that BizInvoker uses,
 * exposed here as a TransactionRequester. Construction binds once if the shared manager is
 * connected. sendRequest runs ensureConnected, which rebinds when the stub is null, dead or not
 * answering a ping. No callback is registered, so the only thing that reaches the caller is the
 * integer returned by sendData.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;

import device.api.TransactionRequester;
import device.service2.WeiposService;
import service.bizinvoke.BizServiceInvokeManager;

/**
 * 提供业务调用接口
 */
public final class BizServiceProvider
        implements TransactionRequester {
    public static final String SERVICE_NAME = "service_biz_invoke";
    public BizServiceInvokeManager service;
    public WeiposManager device;

    public BizServiceProvider() {
        device = (WeiposManager) WeiposManager.getInstance();
        if (!device.ensureConnected()) {
            return;
        }
        bind();
    }

    private void ensureConnected() {
        if (!device.ensureConnected()) {
            return;
        }
        if (service == null
                || !service.asBinder().isBinderAlive()
                || !service.asBinder().pingBinder()) {
            // Cleared before rebinding so that a failed bind leaves null and sendRequest skips the
            // call.
            service = null;
            bind();
            if (service == null) {
                device.logServiceNotFound(BizServiceProvider.class.getName());
                return;
            }
        }
    }

    private void bind() {
        // Until the shared manager is initialised nothing is bound, and sendRequest returns -1.
        if (device.isInit()) {
            WeiposService weiposService = device.getWeiposService();
            try {
                IBinder binder = weiposService.getService(SERVICE_NAME);
                if (binder != null) {
                    service = BizServiceInvokeManager.BizServiceInvokeManagerStub
                            .asInterface(binder);
                } else {
                    if (WeiposManager.isChineseLocale(device.getContext())) {
                        device.sendErrorMessage(String.format("不支持 %s能力！", "BizServiceProvder"));
                    } else {
                        device.sendErrorMessage(String.format("Does not support the ability to %1$s !", "BizServiceProvder"));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                device.sendErrorMessage(e.getMessage());
            }
        }
    }

    @Override
    public void destory() {
    }


    @Override
    public int sendRequest(String name, byte[] request) {
        // -1 is returned when there is no service or the remote call throws; otherwise the
        // service's own code passes through unchanged.
        int result = -1;
        ensureConnected();
        if (service != null) {
            try {
                result = service.sendData(name, request);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
