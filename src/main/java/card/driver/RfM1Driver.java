/*
 * Drives an M1 contactless card through MasterControlClient. Each operation writes its int
 * arguments, then an optional byte array, then the encoded card serial into a Parcel, and sends a
 * fixed command code under packageName. Synchronous methods return the reply's first int as a
 * result code; readValue additionally copies the returned bytes into a ByteData. Each async
 * variant returns early on a null listener, adds the listener to the client and passes it to
 * request. The callback bases in RfM1Operations then remove the listener and dispatch on the
 * reply's code. encrypt and decrypt share helpers that also check the key type.
 */
package card.driver;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.CardNameEncoder;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * Binds RfM1Operations to the nested listener types below, so async methods accept only
 * RfM1ActionListener or RfM1DataListener instances.
 */
public class RfM1Driver implements RfM1Operations<RfM1Driver.RfM1ActionListener, RfM1Driver.RfM1DataListener>, RfCard {

    //     使用非接密钥类型常量
    public static final int RF_KEY_TYPE_1 = 1;
    /**
     * These two values are the only key types sendCommand and sendCommandAsync accept.
     */
    public static final int RF_KEY_TYPE_2 = 2;
    //     非接密钥模式
    public static final int RF_KEY_MODE_1 = 1;
    public static final int RF_KEY_MODE_2 = 2;

    /**
     * Encoded with CardNameEncoder into every request except halt, and returned unencoded by
     * getDeviceName.
     */
    public String cardSerial;

    /**
     * Set to the client singleton in the constructor; sendCommand and sendCommandAsync call
     * getInstance() directly instead of using this field.
     */
    public MasterControlClient connection = null;

    public String packageName;

    /**
     * Uses the client's own package name for all requests.
     */
    public RfM1Driver(String cardSerial) {

        this(MasterControlClient.getInstance().getClientPackageName(), cardSerial);

    }

    public RfM1Driver(String packageName, String cardSerial) {
        this.connection = MasterControlClient.getInstance();
        this.cardSerial = cardSerial;
        this.packageName = packageName;
    }

    //解析操作执行的结果
    private int readResult(Parcel reply) {
        // The result code is the reply's first int; readValue and the callback bases treat 0 as
        // success.
        return reply.readInt();
    }

    //发送命令到子系统,同步调用,并返回结果码
    private int sendCommand(int cmd, int sector, int keyType, byte[] keyText) throws RequestException {
        Parcel parcel;
        int result;
        //密钥类型校验
        if (keyType != RF_KEY_TYPE_1 && keyType != RF_KEY_TYPE_2) {
            return 0x8B;
        }

        parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        parcel.writeInt(cmd);
        parcel.writeInt(sector);
        parcel.writeInt(keyType);
        parcel.writeByteArray(keyText);
        // The encoded serial always comes last, after cmd, sector, keyType and the key bytes.
        parcel.writeByteArray(CardNameEncoder.encode(this.cardSerial));
        try {
            // Command 0x0207 carries both encrypt (cmd 2) and decrypt (cmd 1); null is passed as
            // the listener argument.
            MasterControlClient.getInstance().request(packageName, 0x0207, parcel, reply, null);
            result = this.readResult(reply);
        } finally {
            parcel.recycle();
            reply.recycle();
        }
        return result;
    }

    /**
     * 发送命令到子系统,异步调用
     */
    private void sendCommandAsync(int cmd, int sector, int keyType, byte[] keyText, RfM1ActionListener listener) throws RequestException {
        Parcel parcel;
        // A null listener or an invalid key type returns silently: nothing is sent and the
        // listener is never called, so no error code reaches the caller.
        if (listener == null) {
            return;
        }

        if (keyType != RF_KEY_TYPE_1 && keyType != RF_KEY_TYPE_2) {
            return;
        }

        parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        parcel.writeInt(cmd);
        parcel.writeInt(sector);
        parcel.writeInt(keyType);
        parcel.writeByteArray(keyText);
        parcel.writeByteArray(CardNameEncoder.encode(this.cardSerial));
        MasterControlClient.getInstance().addListener(this.packageName, listener);
        try {
            // Same 0x0207 command as sendCommand, with the listener in place of null.
            MasterControlClient.getInstance().request(packageName, 0x0207, parcel, reply, listener);
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public void halt() throws RequestException {
        // Sends 0x0204 with no parcels and reads no reply.
        this.connection.request(packageName, 0x0204);
    }

    @Override
    public String getDeviceName() {
        return cardSerial;
    }

    @Override
    public boolean isCardPresent() throws RequestException {
        Parcel reply = Parcel.obtain();
        Parcel para = Parcel.obtain();
        try {
            para.writeByteArray(CardNameEncoder.encode(cardSerial));
            this.connection.request(packageName, 0x0203, para, reply);
            // True only when the reply's first int is 1.
            return reply.readInt() == 1;
        } finally {
            reply.recycle();
            para.recycle();
        }
    }

    @Override
    public int encrypt(int sector, int block, byte[] out) throws RequestException {
        // Command 2: the first parameter travels as the sector and the second as the key type,
        // which must be 1 or 2, or 0x8B comes back with no request.
        return this.sendCommand(2, sector, block, out);
    }

    @Override
    public void encryptAsync(int block, int sector, byte[] out, RfM1ActionListener action)
            throws RequestException {
        // Same slots as encrypt; with a second argument other than 1 or 2 nothing is sent and the
        // action is never notified.
        this.sendCommandAsync(2, block, sector, out, action);
    }

    @Override
    public int decrypt(int block, int sector, byte[] out) throws RequestException {
        // Command 1 over the same path; the second parameter is again checked as the key type.
        return this.sendCommand(1, block, sector, out);
    }

    @Override
    public void decryptAsync(int block, int sector, byte[] in, RfM1ActionListener action)
            throws RequestException {
        // Command 1 asynchronously; an invalid second argument means no request and no callback.
        this.sendCommandAsync(1, block, sector, in, action);
    }

    @Override
    public int readValue(int blockNum, ByteData info) throws RequestException {
        // A null info returns 0x8B before any request.
        if (info == null) return 0x8B;
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(blockNum);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                connection.request(packageName, 0x0208, request, reply, null);
                result = this.readResult(reply);
                // info is written only on result 0; otherwise it keeps its previous contents.
                if (result == 0) {
                    info.setData(reply.createByteArray());
                }
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return result;
    }

    @Override
    public void readValueAsync(int tagType, RfM1DataListener listener) throws RequestException {
        if (listener == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        this.connection.addListener(packageName, listener);
        try {
            request.writeInt(tagType);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            this.connection.request(packageName, 0x0208, request, reply, listener);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int writeValue(int blockNum) throws RequestException {
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(blockNum);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                // Command 0x020B; only the result code is read from the reply.
                this.connection.request(packageName, 0x020B, request, reply, null);
                result = this.readResult(reply);
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return result;
    }

    @Override
    public void writeValueAsync(int sector, RfM1ActionListener listener) throws RequestException {
        // Same behaviour as writeValueCallback; both are RfM1Operations methods.
        this.writeValueCallback(sector, listener);
    }

    @Override
    public void writeValueCallback(int sector, RfM1ActionListener action) throws RequestException {
        if (action == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        request.writeInt(sector);
        request.writeByteArray(CardNameEncoder.encode(cardSerial));
        this.connection.addListener(packageName, action);
        try {
            this.connection.request(packageName, 0x020B, request, reply, action);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int queryInfo(int sector) throws RequestException {
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(sector);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                // Command 0x020A with the sector and serial; returns the result code only.
                this.connection.request(packageName, 0x020A, request, reply, null);
                result = this.readResult(reply);
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return result;
    }

    @Override
    public void queryInfoAsync(int sector, RfM1ActionListener action) throws RequestException {
        // Delegates to queryInfoWithCallback.
        this.queryInfoWithCallback(sector, action);
    }

    @Override
    public void queryInfoWithCallback(int sector, RfM1ActionListener action) throws RequestException {
        if (action == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        request.writeInt(sector);
        request.writeByteArray(CardNameEncoder.encode(cardSerial));
        this.connection.addListener(packageName, action);
        try {
            this.connection.request(packageName, 0x020A, request, reply, action);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int readBlock(int block, int length) throws RequestException {
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(block);
            request.writeInt(length);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                // Command 0x020C; only the reply's first int is read, so block data is not
                // returned by this method.
                this.connection.request(packageName, 0x020C, request, reply, null);
                result = this.readResult(reply);
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return result;
    }

    @Override
    public void readBlockAsync(int blockNum, int size, RfM1ActionListener listener) throws RequestException {
        if (listener == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        request.writeInt(blockNum);
        request.writeInt(size);
        request.writeByteArray(CardNameEncoder.encode(cardSerial));
        // The action listener reports only completion or an error code, not the block bytes.
        this.connection.addListener(packageName, listener);
        try {
            this.connection.request(packageName, 0x020C, request, reply, listener);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int writeBlock(int block, byte[] data) throws RequestException {
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(block);
            // Layout is block, data bytes, then encoded serial, sent as command 0x0209.
            request.writeByteArray(data);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                this.connection.request(packageName, 0x0209, request, reply, null);
                result = this.readResult(reply);
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }
        return result;
    }

    @Override
    public void writeBlockAsync(int block, byte[] data, RfM1ActionListener action) throws RequestException {
        if (action == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        request.writeInt(block);
        request.writeByteArray(data);
        request.writeByteArray(CardNameEncoder.encode(cardSerial));
        this.connection.addListener(packageName, action);
        try {
            this.connection.request(packageName, 0x0209, request, reply, action);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int readSectorInfo(int block, int cardOperateType) throws RequestException {
        Parcel request = null;
        int result;
        try {
            request = Parcel.obtain();
            request.writeInt(block);
            request.writeInt(cardOperateType);
            request.writeByteArray(CardNameEncoder.encode(cardSerial));
            Parcel reply = Parcel.obtain();
            try {
                // Command 0x020D with block and operation type; returns the result code only.
                this.connection.request(packageName, 0x020D, request, reply, null);
                result = this.readResult(reply);
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }
        return result;
    }

    @Override
    public void readSectorInfoAsync(int block,int opType, RfM1ActionListener action)
            throws RequestException {
        if (action == null) {
            return;
        }
        Parcel reply = null;
        Parcel request = null;
        reply = Parcel.obtain();
        request = Parcel.obtain();
        request.writeInt(block);
        request.writeInt(opType);
        request.writeByteArray(CardNameEncoder.encode(cardSerial));
        // As in the other async methods, the listener is added to the client before the request
        // that carries it.
        this.connection.addListener(packageName, action);
        try {
            this.connection.request(packageName, 0x020D, request, reply, action);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public String getDriverName() {
        return "RF_M1";
    }

    /**
     * 非接M1驱动回调接口
     *
     */
    public static abstract class RfM1ActionListener extends RfM1ActionCallback {

        //驱动返回的错误代码
        public static final int ERROR_1 = 1;
        /**
         * None of these codes is 0, because handleEvent sends code 0 to onComplete and every other
         * code to onError.
         */
        public static final int ERROR_2 = 2;
        public static final int ERROR_3 = 3;
        public static final int ERROR_4 = 4;
        public static final int ERROR_5 = 5;
        public static final int ERROR_6 = 6;
        public static final int ERROR_7 = 7;
        public static final int ERROR_8 = 8;
        public static final int ERROR_9 = 9;
        public static final int ERROR_10 = 10;
        public static final int ERROR_17 = 17;
        public static final int ERROR_18 = 18;
        public static final int ERROR_19 = 19;
        public static final int ERROR_20 = 20;

        public static final int ERROR_22 = 22;

        public static final int ERROR_23 = 23;
        public static final int ERROR_24 = 24;
        public static final int ERROR_25 = 25;
        public static final int ERROR_231 = 231;

        public static final int ERROR_139 = 139;

        public static final int ERROR_143 = 143;

        public static final int ERROR_162 = 162;

        public static final int ERROR_163 = 163;

        public static final int ERROR_164 = 164;

        public static final int ERROR_165 = 165;

        public static final int ERROR_166 = 166;

        public static final int ERROR_167 = 167;

        public static final int ERROR_179 = 179;

        @Override
        public final int getEventId() {
            // Fixed event id 0; final, so subclasses cannot change it.
            return 0;
        }

        @Override
        public abstract void onError(int errorCode);

        @Override
        public abstract void onComplete();
    }

    /**
     * 非接M1卡异步数据回调接口
     *
     */
    public static abstract class RfM1DataListener extends RfM1DataCallback {
        /**
         * Same set of code values as RfM1ActionListener, listed in a different order.
         */
        public static final int ERROR_231 = 231;

        public static final int ERROR_162 = 162;

        public static final int ERROR_163 = 163;

        public static final int ERROR_164 = 164;

        public static final int ERROR_165 = 165;

        public static final int ERROR_166 = 166;

        public static final int ERROR_167 = 167;

        public static final int ERROR_1 = 1;
        public static final int ERROR_2 = 2;
        public static final int ERROR_3 = 3;
        public static final int ERROR_4 = 4;
        public static final int ERROR_5 = 5;
        public static final int ERROR_6 = 6;
        public static final int ERROR_7 = 7;
        public static final int ERROR_8 = 8;
        public static final int ERROR_9 = 9;
        public static final int ERROR_10 = 10;
        public static final int ERROR_17 = 17;
        public static final int ERROR_18 = 18;
        public static final int ERROR_19 = 19;
        public static final int ERROR_20 = 20;

        public static final int ERROR_22 = 22;

        public static final int ERROR_23 = 23;
        public static final int ERROR_24 = 24;
        public static final int ERROR_25 = 25;

        public static final int ERROR_139 = 139;

        public static final int ERROR_143 = 143;

        public static final int ERROR_179 = 179;

        @Override
        public final int getEventId() {
            return 0;
        }

        @Override
        public abstract void onError(int errorCode);

        @Override
        public abstract void onSuccess(byte[] data);
    }
}
