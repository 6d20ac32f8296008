/*
 * Sends operations for a named card device to MasterControlClient under a stored client package
 * name, reporting INSERT_AT24CXX as its driver name. Each Parcel-based method writes the
 * CardNameEncoder-encoded device name first, then its arguments, and recycles its parcels in
 * finally. Besides the package and device names it holds a slot number, which only readWithMode
 * sends. readRange sets ByteData only on status 0. readIntoBuffer and writeRange check caller
 * arrays locally before delegating to readRange and writeBytes.
 */
package card.driver;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;

public class At24cxxDriver implements CardDriver {

    public static final int TYPE_2 = 0x02;
    public static final int TYPE_1 = 0x01;
    public static final int TYPE_0 = 0x00;
    public static final int TYPE_3 = 0x03;
    public static final int TYPE_4 = 0x04;
    public static final int TYPE_5 = 0x05;
    public static final int TYPE_6 = 0x06;
    public static final int SUCCESS = 0x00;
    public static final int RESULT_251 = 0xFB;
    public static final int RESULT_227 = 0xE3;
    public static final int RESULT_1 = 0x01;
    /**
     * DEFAULT_MODE equals the literal 0 that readDefault passes to readWithMode.
     */
    public static final int DEFAULT_MODE = 0x00;

    /**
     * ERROR_PARAM is returned locally by readIntoBuffer and writeRange when offset plus length
     * overruns the array, with no request sent.
     */
    public static final int ERROR_PARAM = 0x8B;
    public static final int RESULT_143 = 0x8F;

    /**
     * Sent by readWithMode after the mode. It is public, so reassigning it changes the slot used
     * by later calls.
     */
    public int slotNumber;
    public String packageName;
    public String deviceName;

    /**
     * @param slotNumber 卡槽
     */
    public At24cxxDriver(int slotNumber) {
        // Defaults the device name to USERCARD.
        this(slotNumber, "USERCARD");
    }

    /**
     * @param slotNumber 卡槽
     * @param deviceName 要操作的设备名称
     */
    public At24cxxDriver(int slotNumber, String deviceName) {
        // The package name comes from the MasterControlClient singleton once, at construction, and
        // is stored.
        this(MasterControlClient.getInstance().getClientPackageName(), slotNumber, deviceName);
    }

    /**
     * @param packageName 客户端包名
     * @param slotNumber 卡槽
     */
    public At24cxxDriver(String packageName, int slotNumber) {
        this(packageName, slotNumber, "USERCARD");
    }

    /**
     * @param packageName 客户端包名
     * @param slotNumber 卡槽
     * @param deviceName 要操作的设备名称
     */
    public At24cxxDriver(String packageName, int slotNumber, String deviceName) {
        this.packageName = packageName;
        this.slotNumber = slotNumber;
        this.deviceName = deviceName;
    }

    @Override
    public String getDriverName() {
        return "INSERT_AT24CXX";
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return 服务返回 1 时为 true
     * @throws RequestException
     */
    @Override
    public boolean isCardInserted() throws RequestException {
        Parcel request = null;
        Parcel response = null;
        boolean exist = false;
        try{
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);
            response = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 0x303, request, response);
            // Only a reply of exactly 1 counts as inserted; any other value gives false.
            exist = response.readInt() == 1;
        } finally {
            request.recycle();
            response.recycle();
        }
        return exist;
    }

    @Override
    public void deactivate() throws RequestException {
        Parcel request = null;
        try{
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);
            // No reply parcel is used, so success is silent and a failure shows only as
            // RequestException.
            MasterControlClient.getInstance().request(packageName, 0x304, request);
        } finally {
            request.recycle();
        }
    }

    /**
     * 获取当前AT24CXX的状态
     * @return 命令执行状态
     * @throws RequestException
     */
    public int getStatus() throws RequestException {
        Parcel request = null;
        Parcel response = null;
        try {
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);
            response = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 0x342, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    public int readDefault() throws RequestException {
        return readWithMode(0);
    }

    /**
     * 以指定模式和当前卡槽发送命令
     * @param mode 模式
     * @return 命令执行状态
     * @throws RequestException
     */
    public int readWithMode(int mode) throws RequestException {
        Parcel request = null;
        Parcel response = null;
        try {
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);
            // Mode is written before the slot and is read back in that order, so swapping these
            // two lines would send the slot as the mode.
            request.writeInt(mode);
            request.writeInt(slotNumber);
            response = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 0x341, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * 读取地址内容
     * @param address 起始地址
     * @param length 读取长度
     * @param data 读取内容
     * @return 错误码
     * @throws RequestException
     */
    public int readRange(int address, int length, ByteData data) throws RequestException {
        Parcel request = null;
        Parcel response = null;
        try {
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);

            // Address, then length, follow the name. On status 0 the reply array is set into data;
            // otherwise data is left unchanged.
            request.writeInt(address);
            request.writeInt(length);
            response = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 0x344, request, response);
            int res = response.readInt();
            if (res == 0) {
                data.setData(response.createByteArray());
            }
            return res;
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * 读取指定区域块数据并写到 buf 中
     * @return 错误码，buf 长度不足时为 {@link #ERROR_PARAM}
     * @throws RequestException
     */
    public int readIntoBuffer(int address, byte[] buf, int offset, int length) throws RequestException{
        ByteData byteData = new ByteData();
        // Checked before any request: a 20-byte buf with offset 16 and length 8 ends at 24, so
        // ERROR_PARAM comes back and nothing is sent.
        if (buf.length < offset + length) {
            return ERROR_PARAM;
        }
        int result = readRange(address, length, byteData);
        // Data is present only after a successful readRange, so a failure leaves buf untouched.
        // Otherwise, length bytes from the start of the reply land at buf[offset].
        if (byteData.getData() != null) {
            System.arraycopy(byteData.getData(), 0, buf, offset, length);
        }
        return result;
    }

    /**
     * 设置地址和写入数据，并写入卡中
     * @param address 起始地址
     * @param data 写入内容
     * @return 错误码
     * @throws RequestException
     */
    public int writeBytes(int address, byte[] data) throws RequestException {
        Parcel request = null;
        Parcel response = null;
        try {
            request = Parcel.obtain();
            byte[] nameBytes = CardNameEncoder.encode(deviceName);
            request.writeByteArray(nameBytes);
            // The address precedes the data array; only the status is read back.
            request.writeInt(address);
            request.writeByteArray(data);
            response = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 0x345, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * 指定区域块写的内容
     * @return 命令执行状态，data 长度不足时为 {@link #ERROR_PARAM}
     * @throws RequestException
     */
    public int writeRange(int address, byte[] data, int offset, int length) throws RequestException{
        // With 6 bytes of data, offset 2 and length 4 end exactly at 6 and pass; length 5 would
        // end at 7 and return ERROR_PARAM.
        if (data.length < offset + length) {
            return ERROR_PARAM;
        }
        // The slice is extracted so that writeBytes sends only those length bytes, starting at
        // address.
        data = ByteUtils.subBytesOf(data, offset, length);
        return writeBytes(address, data);
    }
}
