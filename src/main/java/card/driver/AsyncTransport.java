/*
 * Declares a data channel whose submit takes a byte payload with a typed callback;
 * TransportCallback is the shared abstract BaseCallback, optionally built with a SwitchableHandler
 * passed to BaseCallback.
 */
package card.driver;

import com.landicorp.android.eptapi.exception.RequestException;

import app.callback.BaseCallback;
import app.util4.SwitchableHandler;

/**
 * 数据通道
 */
public interface AsyncTransport<T extends AsyncTransport.TransportCallback> {
    /**
     * 异步回调
     */
    abstract class TransportCallback extends BaseCallback {
        public TransportCallback(){}

        public TransportCallback(SwitchableHandler handler){
            super(handler);
        }
    }

    /**
     * 异步提交执行命令
     * @param data 要提交的数据
     * @param callback 回调
     * @throws RequestException
     */
    void submit(byte[] data, T callback) throws RequestException;
}
