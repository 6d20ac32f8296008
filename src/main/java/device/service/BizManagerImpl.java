/*
 * Connects to a remote business service and delivers its results to app callbacks on the main
 * thread. executeBiz encodes a business code as UTF-8 and sends it over the binder with a
 * ResultCallbackAdapter. Replies and pushed data arrive as bytes on binder threads, are decoded as
 * UTF-8 and posted to a Handler bound to the main looper. handleMessage then passes each reply to
 * that call's PushCallback, and each push to the single pushListener. The shared state is
 * bizService, connected and handler: connect acts only while the SDK is initialised and connected
 * is false, and reconnectIfDead clears that state when the binder stops answering a ping.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.PushDataReceiver;
import device.service2.BizCallback;
import device.service2.BizManager;
import device.service2.BizPushCallback;
import device.service2.WeiposService;

import java.io.UnsupportedEncodingException;

public final class BizManagerImpl implements PushDataReceiver, Handler.Callback {
	
	public WeiposManager sdk = null;
	public BizManager bizService;
	public static final String SERVICE_BIZ = "service_biz";
	
	/**
	 * Makes connect run its lookup, callback registration and Handler creation once per live
	 * connection; reconnectIfDead sets it back to false.
	 */
	public boolean connected = false;
	public static final String CHARSET_UTF8 = "UTF-8";
    public static final int MSG_SUCCESS = 0;
	public static final int MSG_ERROR = 1;
	public static final int MSG_PUSH_DATA = 2;
    /**
     * handleMessage has no case for this code, so a message sent with it is dropped.
     */
    public static final int MSG_TYPE_3 = 3;
    
	/**
	 * Created only when connect finds the service; while it is null, sendToHandler and onPush
	 * discard results.
	 */
	public Handler handler = null;
	public PushDataListener pushListener;
	
	/**
	 * Connects only when ensureConnected returns true; otherwise bizService stays null and
	 * executeBiz retries through reconnectIfDead and connect.
	 */
	public BizManagerImpl() throws DeviceStatusException {
		sdk = (WeiposManager) WeiposManager.getInstance();
		if (sdk.ensureConnected()){
			connect();
		}
	}
	
	/**
	 * Keeps the current proxy only if its binder is alive and answers pingBinder; otherwise it
	 * drops the proxy and reconnects, logging through the SDK if the lookup still finds nothing.
	 */
	private void reconnectIfDead() {
		if (!sdk.ensureConnected()) {
			return;
		}
		if (bizService != null) {
			IBinder binder = bizService.asBinder();
			if (binder.isBinderAlive()) {
				if (binder.pingBinder()) {
					return;
				}
			}
		}
		bizService = null;
		// 置connected为false, 以便重新连接
		connected = false;
		connect();
		if (bizService == null) {
			sdk.logServiceNotFound(BizManagerImpl.class.getName());
		}
	}
	
	/**
	 * Results are dropped when no Handler exists yet; obj carries the callback and its payload
	 * together so handleMessage can route them.
	 */
	private void sendToHandler(int msgType, final Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(msgType);
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * A new adapter is made for each executeBiz call, so each remote reply is paired with the
	 * callback of the call that caused it.
	 */
	public class ResultCallbackAdapter extends BizCallback.Stub {
		
		public PushCallback resultCallback;
		
		public ResultCallbackAdapter(PushCallback resultCallback) {
			this.resultCallback = resultCallback;
		}
		
		private void notifyError(String error) {
			// The array order, callback first and text second, is what handleMessage unpacks for
			// MSG_ERROR.
			sendToHandler(MSG_ERROR, new Object[]{resultCallback, error});
		}
		
		@Override
		public void onData(byte[] bytes) throws RemoteException {
			// Null bytes are reported as an error with a fixed "no data returned" text rather than
			// as an empty success.
			if (bytes != null) {
				try {
                    String result = new String(bytes, CHARSET_UTF8);
                    sendToHandler(MSG_SUCCESS, new Object[]{resultCallback, result});
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(e.getMessage());
                }
			}
			else {
				notifyError("没有返回数据！");
			}
		}

		@Override
		public void onError(String error) throws RemoteException {
			notifyError(error);
		}
	}
	
	/**
	 * Registered once in each successful connect; pushed data goes to pushListener, not to any
	 * per-call callback.
	 */
	public class ServiceDataCallback extends BizPushCallback.Stub {

		@Override
		public void onPush(byte[] data) throws RemoteException {
			String msg;
            try {
                msg = new String(data, CHARSET_UTF8);
                if(getHandler(BizManagerImpl.this) != null) {
                    Message msgObj = getHandler(BizManagerImpl.this).obtainMessage(MSG_PUSH_DATA);
                    msgObj.obj = msg;
                    getHandler(BizManagerImpl.this).sendMessage(msgObj);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
		}
	}

	@Override
	public void executeBiz(final String buzCode, final PushCallback resultCallback) {
		try {
			if (buzCode == null) {
				return;
            }
			// 断开重连
			reconnectIfDead();
			// 尝试连接
			connect();
			if (bizService != null) {
				byte[] bytes = buzCode.getBytes(CHARSET_UTF8);
                BizCallback bizCallback = new ResultCallbackAdapter(resultCallback);
				bizService.executeBiz(sdk.getPkgName(), bytes, bizCallback);
			}
		}
        catch (Exception e) {
			e.printStackTrace();
			if (resultCallback != null) {
				resultCallback.onError(e.getMessage());
			}
		}
	}

	@Override
	public void setOnPushDataListener(PushDataListener l) {
        pushListener = l;
	}
	
	@Override
	public void destory() {
		try {
			if (bizService != null) {
                bizService.cancelTask(sdk.getPkgName());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		bizService = null;
		sdk = null;
        handler = null;
        pushListener = null;
	}

	/**
	 * The lookup runs only while the SDK is initialised and not yet connected. If the service is
	 * missing, an error text chosen by isChineseLocale is sent and connected stays false, so the
	 * next call tries again.
	 */
	public void connect() throws DeviceStatusException {
		if (sdk.isInit() && !connected) {
			WeiposService weiposService = sdk.getWeiposService();
			try {
				IBinder b = weiposService.getService(SERVICE_BIZ);
				if (b != null) {
					bizService = BizManager.Stub.asInterface(b);
					bizService.registerCallback(sdk.getPkgName(), new ServiceDataCallback());
					connected = true;
					handler = null;
					// Using the main looper with this as the callback makes handleMessage, and so
					// every app callback, run on the main thread.
					handler = new Handler(Looper.getMainLooper(), this);
				} else {
					if (WeiposManager.isChineseLocale(sdk.getContext())) {
						sdk.sendErrorMessage(String.format("不支持 %s能力！", "DataChannel"));
					}
					else {
						sdk.sendErrorMessage(String.format("Does not support the ability to %1$s !", "DataChannel"));
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				sdk.sendErrorMessage(e.getMessage());
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ERROR:
				Object[] objs = (Object[])msg.obj;
				if (objs != null) {
					PushCallback cb = (PushCallback) objs[0];
					String error = (String) objs[1];
					if (cb != null) {
						cb.onError(error);
					}
				} else {
					Log.e("DeviceSdk", "缺少回调类和结果！");
				}
				break;
			case MSG_PUSH_DATA:
				String msgStr = (String) msg.obj;
                if (pushListener != null) {
                    pushListener.onPush(msgStr);
				}
				break;
			case MSG_SUCCESS:
                Object[] objs2 = (Object[])msg.obj;
                if (objs2 != null) {
                    PushCallback callback = (PushCallback) objs2[0];
                    String dateStr = (String) objs2[1];
                    if (callback != null) {
                        callback.onPushMessage(dateStr);
                    }
                } else {
                    Log.e("DeviceSdk", "缺少回调类和结果！");
                }
                // Clears the payload after delivery so the message does not keep the callback and
                // result alive.
                msg.obj = null;
                break;
        }
        return false;
	}
    
    /**
     * Static helpers let the inner classes reach the Handler through an explicit instance.
     */
    public static void postMessage(BizManagerImpl m, int msgType, Object obj) {
        m.sendToHandler(msgType, obj);
    }
    
    public static Handler getHandler(BizManagerImpl m) {
        return m.handler;
    }
    
}
