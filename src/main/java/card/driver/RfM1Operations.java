/*
 * Declares M1 card operations in synchronous and asynchronous forms. The two type parameters
 * separate callbacks for replies that carry only a result code from callbacks for replies that
 * also carry bytes. Both nested callback bases remove themselves from the client on delivery, then
 * read the reply's first int. A 0 leads to onComplete or onSuccess; any other value goes to
 * onError with that code.
 */
package card.driver;

import android.os.Parcel;

import app.callback.BaseCallback;
import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.SwitchableHandler;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * 非接驱动操作封装
 *
 */
public interface RfM1Operations<T1 extends RfM1Operations.RfM1ActionCallback, T2 extends RfM1Operations.RfM1DataCallback> {
    // 同步方法
    int queryInfo(int mode) throws RequestException;

    //读块操作,异步方法
    void readBlockAsync(int block, int size, T1 callback) throws RequestException;

    // 写值操作,同步
    int writeValue(int amount) throws RequestException;
    // 写值操作,异步方法
    void writeValueAsync (int value, T1 callback) throws RequestException;

    // 读值操作 异步方法
    void readValueAsync(int type, T2 callback) throws RequestException;

    // 异步方法
    void queryInfoWithCallback(int mode, T1 action) throws RequestException;

    // 读值操作，同步执行，数据写入info
    int readValue(int blockNum, ByteData info) throws RequestException;

    //读扇区信息,同步
    int readSectorInfo(int block, int value) throws RequestException;
    //读扇区信息 ,异步方法
    void readSectorInfoAsync(int block,int value, T1 action) throws RequestException;
    //读块
    int readBlock(int block, int typeOrSize) throws RequestException;
    //写块
    int writeBlock(int block, byte[] data) throws RequestException;
    //写块,异步
    void writeBlockAsync(int block,byte[] data, T1 action) throws RequestException;
    //加密
    int encrypt(int sector, int block, byte[] data) throws RequestException;

    //加密,异步
    void encryptAsync(int sector, int block, byte[] data, T1 action) throws RequestException;
    //解码
    int decrypt(int sector, int block, byte[] data) throws RequestException;
    //解码,异步
    void decryptAsync(int sector, int block, byte[] data, T1 action) throws RequestException;

    //异步方法
    void queryInfoAsync(int sector ,T1 callback) throws RequestException;
    //写值操作,异步
    void writeValueCallback(int value ,T1 callback) throws RequestException;


    /**
     * M1卡片读写相关回调接口
     */
    abstract class RfM1DataCallback extends BaseCallback {
        public RfM1DataCallback() {}

        public RfM1DataCallback(SwitchableHandler handler) {
            super(handler);
        }

        @Override
        public final void handleEvent(Parcel response) {

            // The listener is removed before dispatch; each async method in RfM1Driver adds it
            // again on its next call.
            MasterControlClient.getInstance().removeListener(this);

            int errCode = response.readInt();
            if (errCode == 0) {
                // On 0 the rest of the reply is read as one byte array for onSuccess; on a
                // non-zero code no array is read.
                this.onSuccess(response.createByteArray());
            } else {
                onError(errCode);
            }
        }

        public abstract void onSuccess(byte[] data);
        public abstract void onError(int errorCode);
    }

    /**
     * M1卡片读写相关回调接口
     */
    abstract class RfM1ActionCallback extends BaseCallback {
        public RfM1ActionCallback() {}

        public RfM1ActionCallback(SwitchableHandler handler) {
            super(handler);
        }

        /**
         * Unlike RfM1DataCallback this handleEvent is not final, so a subclass may override it and
         * skip the removal.
         */
        @Override
        public void handleEvent(Parcel response) {
            MasterControlClient.getInstance().removeListener(this);

            // Zero calls onComplete with no data; any other code, negative ones included, goes to
            // onError.
            int errCode = response.readInt();
            if (errCode == 0) {
                this.onComplete();
            } else {
                onError(errCode);
            }
        }

        public abstract void onComplete();

        public abstract void onError(int errorCode);
    }
}
