package card.driver;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.BooleanHolder;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.IntHolder;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * Defines a simple card driver working with the Master Control for the INSERT_SIM4428 card.
 */
public class UserCardDriver2 implements CardDriver {    
    /**
     * RESULT_OK gates every payload read below; RESULT_TRUE is the only reply that counts as a
     * present card.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_TRUE = 1;
    
    public static final int CODE_251 = 251;
    public static final int CODE_194 = 194;
    public static final int CODE_139 = 139;
    public static final int CODE_143 = 143;
    public static final int CODE_138 = 138;
    public static final int CODE_227 = 227;
    public static final int CODE_68 = 68;
    public static final int CODE_231 = 231;
    
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    
    public static final int OPTION_NONE = 0;
    
    public static final int PARAM_ZERO = 0;
    
    public static final int FLAG_SET = 1;
    
    public String packageName;
    public String deviceName;

    public UserCardDriver2() {
        // With no arguments, the device name USERCARD and the client package are used.
        this("USERCARD");
    }
    
    /**
     * @param driverName the device name
     */
    public UserCardDriver2(String driverName) {
        this(MasterControlClient.getInstance().getClientPackageName(), driverName);
    }

    /**
     * @param packageName the client package name
     * @param driverName the device name
     */
    public UserCardDriver2(String packageName, String driverName) {
        this.packageName = packageName;
        this.deviceName = driverName;
    }
    
    @Override
    public boolean isCardInserted() throws RequestException {
        Parcel data = null;
        Parcel reply = null;
        try {
            data = Parcel.obtain();
            // The encoded device name is always the first field in every request parcel this class
            // builds.
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 771, data, reply);

            int result = reply.readInt();
            // Any reply other than RESULT_TRUE reports that no card is present.
            return result == RESULT_TRUE;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void deactivate() throws RequestException {
        Parcel data = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            // Sent without a reply parcel, so halt returns no result code.
            MasterControlClient.getInstance().request(packageName, 772, data);
        } finally {
            data.recycle();
        }
    }

    /**
     * Sends a raw command and returns only the result code; no response bytes are read from the
     * reply.
     */
    public int transceive(byte[] command) throws RequestException {
        Parcel data = null, reply = null;
        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            data.writeByteArray(command);

            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 804, data, reply);

            // Retrieve the result of the request.
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Writes a configuration value to the card.
     * 
     * @param address Address to write the value into
     * @param value Value to be store at this address
     * @return the writing result
     * @throws RequestException the request to the underlying service failed.
     */
    public int writeConfig(int address, byte value) throws RequestException {
        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            // The name, address and value must stay in this order because a parcel is read back
            // sequentially.
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            data.writeInt(address);
            // Masks off sign extension so the byte travels as 0 to 255; for example, byte -1 is
            // written as 255 instead of -1.
            data.writeInt((int)value & '\u00ff');
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(this.packageName, 810, data, reply);
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Queries the status of the card.
     * 
     * @return the result code
     * @throws RequestException the request to the underlying service failed.
     */
    public int getStatus() throws RequestException {

        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            reply = Parcel.obtain();
            // Returns the raw result code; nothing else is read from the reply.
            MasterControlClient.getInstance().request(packageName, 806, data, reply);
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Powers on the card.
     * 
     * @return the result code
     * @throws RequestException the request to the underlying service failed.
     */
    public int powerOn() throws RequestException {
        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 802, data, reply);
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Read a specified card data.
     * 
     * @param address the read address
     * @param buffer receives the data read, set only on success
     * @return the result code
     * @throws RequestException the request to the underlying service failed.
     */
    public int readData(int address, ByteData buffer) throws RequestException {
        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            data.writeInt(address);
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 801, data, reply);
            int result = reply.readInt();
            // The payload is read only on RESULT_OK, so on failure the buffer keeps its previous
            // contents.
            if (result == RESULT_OK) {
                buffer.setData(reply.createByteArray());
            }
            return result;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
    
    @Override
    public String getDeviceName(){
        return deviceName;
    }

    /**
     * Reads a block of the given length; the data is set only on success.
     */
    public int readBlock(int address, int length, ByteData out) throws RequestException {
        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            data.writeInt(address);
            data.writeInt(length);
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 807, data, reply);
            int result = reply.readInt();
            // On failure, out is left untouched, and readBlockInto relies on this to skip its
            // copy.
            if (result == RESULT_OK) {
                out.setData(reply.createByteArray());
            }
            return result;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Reads a block into the given array at the given offset.
     */
    public int readBlockInto(int address, byte[] data, int offset, int length) throws RequestException {
        ByteData out = new ByteData();
        // Checked before any request, so a range that does not fit makes no call; for example, a
        // 16-byte array with offset 10 and length 8 needs 18 bytes and returns CODE_139.
        if (data.length < offset + length) {
            return CODE_139;
        }
        int result = readBlock(address, length, out);
        // The copy runs only if out holds data, and readBlock sets it only on RESULT_OK.
        if (out.getData() != null) {
            System.arraycopy(out.getData(), 0, data, offset, length);
        }
        return result;
    }

    /**
     * Retrieves the length of the data stored in the Card.
     * 
     * @param length A holder for the memory area length, returned
     * @return the result code
     * @throws RequestException the request to the underlying service failed.
     */
    public int getLength(IntHolder length) throws RequestException {
        Parcel data = null, reply = null;

        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 805, data, reply);
            // The length is read and stored even when the result is not RESULT_OK, unlike the
            // other read methods.
            int result = reply.readInt();
            length.setData(reply.readInt());
            return result;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Check a specified flag whether set or not.
     * 
     * @param option the flag to check
     * @param bResultHolder receives whether the flag is set, only on success
     * @return the result code
     * @throws RequestException the request to the underlying service failed.
     */
    public int checkFlag(int option, BooleanHolder bResultHolder) throws RequestException {
        Parcel data = null, reply = null;
        try {
            data = Parcel.obtain();
            data.writeByteArray(CardNameEncoder.encode(deviceName));
            data.writeInt(option);
            reply = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 809, data, reply);
            int result = reply.readInt();
            // On any other code the flag value is not read and the holder keeps its old value.
            if (result != RESULT_OK) {
                return result;
            }
            // Any nonzero reply counts as the flag being set.
            bResultHolder.setData(reply.readInt() != 0);
            return RESULT_OK;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Verifies the specific code and stores the retry times
     * 
     * @param data the code to verify
     * @param retryCountOnFailure receives the retry times, only on failure
     * @return result
     * @throws RequestException the request to the underlying service failed.
     */
    public int verifyData(byte[] data, IntHolder retryCountOnFailure) throws RequestException {

        Parcel input = null, output = null;

        try {
            input = Parcel.obtain();
            input.writeByteArray(CardNameEncoder.encode(deviceName));
            input.writeByteArray(data);
            output = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 803, input, output);

            int returnCode = output.readInt();
            // The count is stored only when the code is not RESULT_OK; otherwise the holder is
            // unchanged.
            if (returnCode != RESULT_OK) {
                retryCountOnFailure.setData(output.readInt());
            }

            return returnCode;
        } finally {
            input.recycle();
            output.recycle();
        }
    }


    /**
     * Write block to the card.
     * 
     * @param address Block index
     * @param option The option of write block
     * @param data Data
     * @return the writing result
     * @throws RequestException the request to the underlying service failed.
     */
    public int writeBlock(int address, int option, byte[] data) throws RequestException {
        Parcel input = null, output = null;

        try {
            input = Parcel.obtain();
            input.writeByteArray(CardNameEncoder.encode(deviceName));
            input.writeInt(address);
            // The option is passed through exactly as given; only the data array follows it.
            input.writeInt(option);
            input.writeByteArray(data);

            output = Parcel.obtain();
            MasterControlClient.getInstance().request(packageName, 808, input, output);

            return output.readInt();
        } finally {
            input.recycle();
            output.recycle();
        }
    }

    /**
     * Writes the given range of the array as a block.
     */
    public int writeBlockFrom(int address, int option, byte[] data, int offset, int length) throws RequestException {
        // The range is checked before slicing, so an oversized range returns CODE_139 without a
        // request; for example, 10 bytes with offset 4 and length 8 needs 12.
        if (data.length < offset + length) {
            return CODE_139;
        }
        // Only bytes offset through offset + length - 1 are sent.
        return writeBlock(address, option, ByteUtils.subBytesOf(data, offset, length));
    }

    @Override
    public String getDriverName() {
        // This is a fixed driver type name; the device name comes from the constructor.
        return "INSERT_SIM4428";
    }
}
