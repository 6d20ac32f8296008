/*
 * Sends a request to open one compartment, identified by boxId, through the MasterControlClient
 * singleton, and turns the reply parcel into success or result-code callbacks. A caller builds the
 * request, attaches a BoxOpenListener and then calls openBox, which passes along whatever listener
 * is stored at that moment. The listener's handleEvent reads a single int and routes zero to
 * onSuccess and every other value to onResultCode.
 */
package app.reader2;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.core3.MasterControlClient;
import app.callback.BaseCallback;
import app.util4.SwitchableHandler;

public class BoxOpenRequest {

    /**
     * 正常的结果标志
     */
    public static final int STATUS_OK = 0;

    /**
     * 系统繁忙
     */
    public static final int STATUS_BUSY = 137;

    /**
     * 重试标志
     */
    public static final int STATUS_RETRY = 1;

    /**
     * 失败
     */
    public static final int STATUS_FAILED = 141;

    /**
     * 格口号
     */
    public String boxId;

    /**
     * 客户端包名
     */
    public String packageName;

    /**
     * 格口打开监听
     */
    public BoxOpenListener listener;

    /**
     * 格口打开请求
     */
    public BoxOpenRequest(String boxId) {
        this.boxId = boxId;
        // The one-argument form takes the package name that the MasterControlClient singleton
        // reports for the current client.
        this.packageName = MasterControlClient.getInstance().getClientPackageName();
    }

    /**
     * 格口打开请求
     */
    public BoxOpenRequest(String packageName, String boxId) {
        this.boxId = boxId;
        this.packageName = packageName;
    }

    /**
     * 请求打开格口
     */
    public void openBox() throws RequestException {
        // Both parcels are recycled in the finally block, so they go back to the pool even when
        // request throws RequestException; nothing may hold them after openBox returns.
        Parcel requestData = Parcel.obtain();
        Parcel responseData = Parcel.obtain();
        try {
            requestData.writeString(boxId);
            MasterControlClient.getInstance().request(packageName, 1025, requestData, responseData, listener);
        } finally {
            requestData.recycle();
            responseData.recycle();
        }
    }

    /**
     * 打开格口监听
     */
    public void setOnBoxOpenListener(BoxOpenListener listener) {
        // Must be called before openBox, because openBox reads the listener field at call time.
        this.listener = listener;
    }

    /**
     * 格口打开事件回调
     */
    public abstract static class BoxOpenListener extends BaseCallback {

        /**
         * 再试一次
         */
        public static final int CODE_RETRY = 1;

        /**
         * 系统繁忙
         */
        public static final int CODE_BUSY = 2;

        /**
         * 失败
         */
        public static final int CODE_FAILED = 3;

        /**
         * 构造
         */
        public BoxOpenListener() {
            super();
        }

        /**
         * 构造
         */
        public BoxOpenListener(SwitchableHandler handler) {
            super(handler);
        }

        @Override
        public final int getEventId() {
            return 0;
        }

        @Override
        public final void handleEvent(Parcel parcel) {
            int resultCode = parcel.readInt();
            // Only STATUS_OK counts as success; any other value, such as STATUS_BUSY (137), is
            // handed unchanged to onResultCode and is not mapped to the CODE_* constants.
            if (resultCode == STATUS_OK) {
                onSuccess();
            } else {
                onResultCode(resultCode);
            }
        }

        /**
         * 请求成功回调
         */
        public abstract void onSuccess();

        /**
         * 非成功回调
         */
        public abstract void onResultCode(int resultCode);

    }


}
