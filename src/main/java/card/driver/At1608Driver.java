/*
 * Sends card operations for one named device to MasterControlClient under a stored client package
 * name. Each Parcel-based method writes the CardNameEncoder-encoded device name first, then its
 * own arguments, and sends them under a fixed command code. It recycles its parcels in finally,
 * even when the request throws. Payload after the leading int status is read only when that status
 * is 0, except in getValue. transformAndWrite chains two private calls into a read, transform and
 * write cycle. readIntoBuffer and writeRange check caller arrays locally before delegating to
 * readRange and writeBytes.
 */
package card.driver;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.IntHolder;

/**
 * AT1608卡驱动。多数方法将设备名称及参数发送给服务，并返回服务给出的结果码，0 表示成功。
 */
public class At1608Driver implements CardDriver {
    /**
     * 字节组合器/转换器
     */
    public interface ByteTransform {
        /**
         * 组合或转换两组字节
         * @param newData 新的数据（调用者传入的数据）
         * @param oldData 旧的数据（从IC卡读取到的数据）
         * @return 不为null时，即被写入卡中的内容
         */
        byte[] transform(byte[] newData, byte[] oldData);
    }

    /**
     * Several names share a value: MAPPED_224, MAPPED_82, MAPPED_215, MAPPED_211 and RESULT_143
     * are all 0x8F, and MAPPED_216 equals RESULT_81 at 0x51, so a status compared with one of them
     * matches all of its aliases.
     */
    public static final int MAPPED_224 = 0x8F;
    public static final int OPTION_0 = 0x00;
    public static final int OPTION_1 = 0x01;
    public static final int OPTION_2 = 0x02;
    public static final int FLAG_ON = 0x01;
    public static final int FLAG_OFF = 0x00;
    public static final int MAPPED_82 = 0x8F;
    public static final int RESULT_81 = 0x51;
    public static final int RESULT_231 = 0xE7;
    public static final int RESULT_84 = 0x54;
    public static final int RESULT_194 = 0xC2;
    /**
     * ERROR_PARAM is the one code this class produces without contacting the service.
     * transformAndWrite returns it when the transform yields null, and readIntoBuffer and
     * writeRange return it when offset plus length exceeds the array.
     */
    public static final int ERROR_PARAM = 0x8B;
    public static final int MAPPED_215 = 0x8F;
    public static final int RESULT_209 = 0xD1;
    public static final int RESULT_210 = 0xD2;
    public static final int MAPPED_211 = 0x8F;
    public static final int RESULT_212 = 0xD4;
    public static final int RESULT_213 = 0xD5;
    public static final int RESULT_214 = 0xD6;
    public static final int MAPPED_216 = 0x51;
    public static final int RESULT_83 = 0x53;
    public static final int RESULT_143 = 0x8F;
    public static final int RESULT_217 = 0xD9;
    public static final int RESULT_218 = 0xDA;
    /**
     * SUCCESS matches the literal 0 that the methods below test before reading any reply payload.
     */
    public static final int SUCCESS = 0x00;
    public static final int RESULT_80 = 0x50;
    public static final int RESULT_251 = 0xFB;
    public static final int RESULT_85 = 0x55;
    public static final int RESULT_227 = 0xE3;
    public static final int RESULT_1 = 0x01;

    public static final int RESULT_219 = 0xDB;
    public static final int RESULT_220 = 0xDC;
    public static final int RESULT_221 = 0xDD;
    public static final int RESULT_222 = 0xDE;
    public static final int RESULT_223 = 0xDF;

    /**
     * Client package name passed with every request; it is public and mutable, so a change applies
     * to all later calls on this instance.
     */
    public String packageName;
    /**
     * Encoded by CardNameEncoder into the first array of every request, naming the device each
     * call targets.
     */
    public String deviceName;

    public At1608Driver() {
        // Defaults the device name to USERCARD, then defaults the package name to the client's own
        // through the next constructor.
        this("USERCARD");
    }

    /**
     * @param deviceName 要操作的设备名称
     */
    public At1608Driver(String deviceName) {
        // The package name is taken from the MasterControlClient singleton once, at construction,
        // and stored rather than looked up on each call.
        this(MasterControlClient.getInstance().getClientPackageName(), deviceName);
    }

    /**
     * @param packageName 客户端包名
     * @param deviceName 要操作的设备名称
     */
    public At1608Driver(String packageName, String deviceName) {
        this.packageName = packageName;
        this.deviceName = deviceName;
    }

    @Override
    public String getDriverName() {
        // Fixed identifier, returned regardless of deviceName or packageName.
        return "INSERT_AT1608";
    }

    /**
     * 获取当前操作的设备名称
     * @return 返回设备名称
     */
    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param adr 地址
     * @param data 数据
     * @return 命令执行状态
     * @throws RequestException
     */
    public int writeBytes(int adr, byte[] data) throws RequestException {
        // The request is laid out as name bytes, address int, then data array. Parcel values are
        // read back in write order, so this sequence must be kept. Only the status int is read
        // back.
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            in.writeInt(adr);
            in.writeByteArray(data);
            MasterControlClient.getInstance().request(packageName, 0x357, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @return 命令执行状态
     * @throws RequestException
     */
    public int reset() throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // Carries the device name alone; the status is returned as is.
            MasterControlClient.getInstance().request(packageName, 0x361, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param index 索引
     * @return 命令执行状态
     * @throws RequestException
     */
    public int setSlot(int index) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // The index follows the name and is not range-checked here, so any int is forwarded.
            in.writeInt(index);
            MasterControlClient.getInstance().request(packageName, 0x359, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param type 类型
     * @param data 数据
     * @return 命令执行状态
     * @throws RequestException
     */
    public int testLed(int type, byte[] data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // type is written before data; writeByteArray accepts null, so no null check is made
            // here.
            in.writeInt(type);
            in.writeByteArray(data);
            MasterControlClient.getInstance().request(packageName, 0x354, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @return 服务返回 1 时为 true
     * @throws RequestException
     */
    @Override
    public boolean isCardInserted() throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            MasterControlClient.getInstance().request(packageName, 0x303, in, out);
            // Only a reply of exactly 1 counts as inserted; 0, error codes or any other value give
            // false.
            return out.readInt() == 1;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @throws RequestException
     */
    @Override
    public void deactivate() throws RequestException {
        Parcel in = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // Uses the request overload without a reply parcel, so no status is read and a failure
            // surfaces only as RequestException.
            MasterControlClient.getInstance().request(packageName, 0x304, in);
        } finally {
            in.recycle();
        }
    }

    /**
     * Fetches the card's current bytes for transformAndWrite. data is set only on status 0, so
     * callers must check the return value before using it.
     */
    private int readOldData(ByteData data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            MasterControlClient.getInstance().request(packageName, 0x35D, in, out);
            int res = out.readInt();
            if (res == 0) {
                data.setData(out.createByteArray());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * Sends the transformed bytes with no address argument. On status 0 the int that follows the
     * status is stored in result; otherwise result is left unchanged.
     */
    private int writeAndGetInt(byte[] data, IntHolder result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            in.writeByteArray(data);
            MasterControlClient.getInstance().request(packageName, 0x35E, in, out);
            int res = out.readInt();
            if (res == 0) {
                result.setData(out.readInt());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 读取卡中的旧数据，经 transform 与 data 组合后写回卡中
     * @param data 新的数据
     * @param transform 字节组合器
     * @param result 写入后返回的数值
     * @return 命令执行状态；transform 返回 null 时为 {@link #ERROR_PARAM}
     * @throws RequestException
     */
    public int transformAndWrite(byte[] data, ByteTransform transform, IntHolder result) throws RequestException {
        ByteData oldData = new ByteData();
        // A failed read ends the cycle: a status of 0x01, for example, is returned directly and
        // transform is never called.
        int res = readOldData(oldData);
        if (res != 0) {
            return res;
        }
        // The caller's bytes come first and the card's current bytes second, matching
        // ByteTransform's parameter order.
        byte[] newData = transform.transform(data, oldData.getData());
        if (newData == null) {
            // A null transform result stops the cycle before anything is written and is reported
            // as ERROR_PARAM (0x8B).
            return ERROR_PARAM;
        }
        // Reached only after a successful read and a non-null transform, so the data written is
        // derived from the card's current contents.
        return writeAndGetInt(newData, result);
    }

    /**
     * @return 命令执行状态
     * @throws RequestException
     */
    public int getStatus() throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            MasterControlClient.getInstance().request(packageName, 0x352, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 传地址，读取数据
     * @param adr 地址
     * @param data 读取到的数据
     * @return 命令执行状态，0为成功
     * @throws RequestException
     */
    public int readNoLed(int adr, ByteData data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // Only an address follows the name; unlike readRange, no length is sent, so the number
            // of bytes returned comes from the reply.
            in.writeInt(adr);
            MasterControlClient.getInstance().request(packageName, 0x351, in, out);
            int result = out.readInt();
            if (result == 0) {
                data.setData(out.createByteArray());
            }
            return result;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 传输开始位置及长度，读取连续的多个字节
     * @param adr 起始地址
     * @param length 读取的长度
     * @param data 读的内容
     * @return 命令执行状态
     * @throws RequestException
     */
    public int readRange(int adr, int length, ByteData data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            in.writeInt(adr);
            // Address is written, then length. On status 0 the returned array is set into data; on
            // any other status data is left as it was.
            in.writeInt(length);
            MasterControlClient.getInstance().request(packageName, 0x356, in, out);
            int res = out.readInt();
            if (res == 0) {
                data.setData(out.createByteArray());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 读取指定区域块数据并写到 buf 中
     * @return 错误码，buf 长度不足时为 {@link #ERROR_PARAM}
     * @throws RequestException
     */
    public int readIntoBuffer(int adr, byte[] buf, int offset, int length) throws RequestException{
        ByteData byteData = new ByteData();
        // Bounds are checked before any request. With a 16-byte buf, offset 10 and length 8, the
        // end would be 18, so ERROR_PARAM is returned and nothing is sent.
        if (buf.length < offset + length) {
            return ERROR_PARAM;
        }
        int result = readRange(adr, length, byteData);
        // readRange fills byteData only on status 0, so buf is untouched on failure. On success,
        // exactly length bytes from the start of the reply are copied into buf at offset.
        if (byteData.getData() != null) {
            System.arraycopy(byteData.getData(), 0, buf, offset, length);
        }
        return result;
    }

    /**
     * @param result 返回的个数
     * @return 命令执行状态
     * @throws RequestException
     */
    public int getCount(IntHolder result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // The count follows the status and is stored only when the status is 0.
            MasterControlClient.getInstance().request(packageName, 0x358, in, out);
            int res = out.readInt();
            if (res == 0) {
                result.setData(out.readInt());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param size 返回的容量大小
     * @param data 返回的信息
     * @return 命令执行状态
     * @throws RequestException
     */
    public int readInfo(IntHolder size, ByteData data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            MasterControlClient.getInstance().request(packageName, 0x35F, in, out);
            int res = out.readInt();
            if (res == 0) {
                // Two values follow the status, an int and then a byte array. Both are set only on
                // success, so a failure leaves size and data untouched.
                size.setData(out.readInt());
                data.setData(out.createByteArray());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 获取指定类型的信息
     * @param type 信息类型
     * @param data 信息内容
     * @return 错误码
     * @throws RequestException
     */
    public int getValue(int type, IntHolder data) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            in.writeInt(type);
            MasterControlClient.getInstance().request(packageName, 0x355, in, out);
            int res = out.readInt();
            // Unlike the other getters, this reads the int after the status and stores it in data
            // whatever the status is.
            data.setData(out.readInt());
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param result 版本号
     * @return 命令执行状态
     * @throws RequestException
     */
    public int getVersion(IntHolder result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            MasterControlClient.getInstance().request(packageName, 0x35B, in, out);
            int res = out.readInt();
            if (res == 0) {
                result.setData(out.readInt());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param mode 模式
     * @return 命令执行状态
     * @throws RequestException
     */
    public int setMode(int mode) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // mode follows the name and is forwarded unchecked.
            in.writeInt(mode);
            MasterControlClient.getInstance().request(packageName, 0x35A, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @param arg 参数
     * @param data 写入的数据
     * @param result 返回的数值
     * @return 命令执行状态
     * @throws RequestException
     */
    public int writeWithResult(int arg, byte[] data, IntHolder result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // The request is laid out as name, arg, then data. On status 0 the int after the
            // status is placed in result.
            in.writeInt(arg);
            in.writeByteArray(data);
            MasterControlClient.getInstance().request(packageName, 0x353, in, out);
            int res = out.readInt();
            if (res == 0) {
                result.setData(out.readInt());
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * 写入 data 中指定区域的内容
     * @param arg 地址
     * @param data 数据
     * @return 命令执行状态，data 长度不足时为 {@link #ERROR_PARAM}
     * @throws RequestException
     */
    public int writeRange(int arg, byte[] data, int offset, int length) throws RequestException {
        // The slice end is checked first: data of length 10 with offset 4 and length 8 ends at 12,
        // so ERROR_PARAM is returned without a request.
        if (data.length < offset + length) {
            return ERROR_PARAM;
        }
        // Only the selected slice is extracted and handed to writeBytes, so arg is the address
        // given for the slice's first byte.
        data = ByteUtils.subBytesOf(data, offset, length);
        return writeBytes(arg, data);
    }

    /**
     * The copy back stops at the shorter array. An 8-byte reply into a 4-byte result fills all 4
     * bytes, while a 2-byte reply changes only the first 2. With a null result or a null reply
     * nothing is copied. A non-zero status is returned with result unchanged.
     */
    public int exchange(int type, byte[] data, byte[] result) throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            in.writeInt(type);
            in.writeByteArray(data);
            // result is written into the request as a third array. On status 0 the reply bytes
            // are copied back into result.
            in.writeByteArray(result);
            MasterControlClient.getInstance().request(packageName, 0x360, in, out);
            int res = out.readInt();
            if (res == 0) {
                byte[] reply = out.createByteArray();
                if (reply != null && result != null) {
                    System.arraycopy(reply, 0, result, 0, Math.min(reply.length, result.length));
                }
            }
            return res;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * @throws RequestException 调用异常
     */
    public int close() throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            in.writeByteArray(nameBytes);
            // The status is returned directly; no payload is read.
            MasterControlClient.getInstance().request(packageName, 0x35C, in, out);
            return out.readInt();
        } finally {
            in.recycle();
            out.recycle();
        }
    }
}
