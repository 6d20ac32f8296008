package card.driver;

import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.RequestException;

import app.callback.BaseCallback;
import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.CardNameEncoder;

/**
 * 异步命令抽象类
 */
public abstract class AsyncCommand<T extends AsyncCommand.CommandCallback>
        implements AsyncTransport<T> {
    /**
     * 命令回调抽象类
     */
    public static abstract class CommandCallback extends TransportCallback {
        public AsyncCommand<? extends CommandCallback> command;
        public String tag = null;

        @Override
        public final void handleEvent(Parcel data) {
            // Replies that arrive before attach has been called are ignored.
            if (command == null) {
                return;
            }
            // cancel runs before the tag check, so even a reply that is later dropped clears the
            // pending entry and lets the next submit go through.
            command.cancel();
            handleResponse(data);
        }

        /**
         * 处理卡数据返回
         * @param data 卡数据返回
         */
        public final void handleResponse(Parcel data) {
            String tag = data.readString();
            if (TextUtils.isEmpty(tag)) {
                return;     // 标签为空，不处理
            }
            if (!tag.equals(this.tag)) {
                return;     // 接收到不匹配指令的标签时，不处理
            }
            // The reply layout is tag string, int status, then a byte array that is read only on
            // success.
            int result = data.readInt();
            if (isSuccess(result)) {
                onSuccess(data.createByteArray());
            } else {
                onFailure(result);
            }
        }

        /**
         * 关联到命令对象
         * @param command 命令对象
         */
        public void attach(AsyncCommand<? extends CommandCallback> command) {
            this.command = command;
        }

        /**
         * 设置执行命令的标签
         * @param tag 执行命令的标签
         */
        public final void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * 检查结果码，判断成功失败。
         * （子类可重载此方法）
         * @param result 返回的结果码
         * @return 是否成功，默认 result == 0
         */
        public boolean isSuccess(int result) {
            return result == 0;
        }

        /**
         * 命令执行失败
         * @param errorCode 结果码
         */
        public abstract void onFailure(int errorCode);

        /**
         * 命令执行成功
         * @param data 返回的数据内容
         */
        public abstract void onSuccess(byte[] data);
    }

    public String packageName;
    /**
     * 异步提交时使用的命令码
     */
    public int slotIndex = 0;
    /**
     * 命令码
     */
    public int commandCode = 0;
    /**
     * 任务标签
     */
    public String tag = null;
    /**
     * 请求ID
     */
    public int callbackId = 0;

    /**
     * @param slotIndex 异步提交时使用的命令码
     * @param commandCode 命令码
     * @param tag 任务标签
     */
    public AsyncCommand(int slotIndex, int commandCode, String tag) {
        // The client package name is taken from the MasterControlClient singleton at construction.
        this(MasterControlClient.getInstance().getClientPackageName(), slotIndex, commandCode, tag);
    }
    /**
     * @param packageName 客户端包名
     * @param slotIndex 异步提交时使用的命令码
     * @param commandCode 命令码
     * @param tag 任务标签
     */
    public AsyncCommand(String packageName, int slotIndex, int commandCode, String tag) {
        this.slotIndex = slotIndex;
        this.commandCode = commandCode;
        this.tag = tag;
        this.packageName = packageName;
    }

    /**
     * 同步执行命令
     * @param data 命令
     * @param result 随回执返回的数据
     * @return 命令执行状态
     * @throws RequestException
     */
    public synchronized int sendRequest(byte[] data, ByteData result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        // The command's tag, not a device name, is encoded as the leading name field.
        byte[] nameBytes = CardNameEncoder.encode(tag);
        in.writeByteArray(nameBytes);
        in.writeByteArray(data);
        try {
            MasterControlClient.getInstance().request(packageName, commandCode, in, out);
            int res = out.readInt();
            // result is filled whatever the status, so callers must check the returned code before
            // using it.
            result.setData(out.createByteArray());
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 异步提交执行命令
     * @param data 命令
     * @param callback 回调
     */
    @Override
    public synchronized void submit(byte[] data, T callback) throws RequestException {
        // A null callback is ignored and nothing is sent.
        if (callback == null) {
            return;
        }
        // Only one asynchronous submission can be pending per command. A second submit while an
        // entry is still registered returns without sending and without notifying its callback.
        BaseCallback previous = CallbackRegistry.getEntry(callbackId);
        if (previous != null) {
            // 当前有调用尚未处理
            return;
        }
        callbackId = CallbackRegistry.register(callback);
        Parcel in = Parcel.obtain();
        byte[] nameBytes = CardNameEncoder.encode(tag);
        in.writeByteArray(nameBytes);
        in.writeByteArray(data);
        // The attachment and tag are set before the request goes out so that handleEvent can cancel
        // and match the reply.
        callback.attach(this);
        callback.setTag(tag);
        // cancel later removes the registered callback as a listener.
        MasterControlClient.getInstance().addListener(packageName, callback);
        try {
            MasterControlClient.getInstance().request(packageName, slotIndex, in, callback);
        } catch (RequestException e) {
            cancel();
            throw e;
        } finally {
            in.recycle();
        }
    }

    /**
     * 取消异步调用
     */
    public synchronized void cancel() {
        // submit, cancel and sendRequest share this instance's lock, so a reply's cancel waits for
        // a running submit to finish.
        BaseCallback callback = CallbackRegistry.removeEntry(callbackId);
        if (callback == null) {
            return;
        }
        MasterControlClient.getInstance().removeListener(packageName, callback);
    }
}
