/*
 * Forwards card operations for one named device to a remote service through MasterControlClient,
 * one numbered request per method, carrying the calling package name. Each request first writes
 * the encoded device name, then that method's arguments in a fixed order, and reads from the reply
 * an int result code followed, for some methods, by a payload. Most methods read the payload only
 * when the result equals RESULT_OK and put it into a caller-supplied holder. Parcels are obtained
 * per call and recycled in finally, so none outlive a request.
 */
package card.driver;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.BooleanHolder;
import app.util4.ByteData;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.IntHolder;

import com.landicorp.android.eptapi.exception.RequestException;

public class Sim4442Driver implements CardDriver {
  /**
   * Encoded with CardNameEncoder and written as the first field of every request, so all calls on
   * one instance address the same device.
   */
  public String deviceName;
  public String clientPackageName;

  /**
   * Falls back to the device name "USERCARD".
   */
  public Sim4442Driver() {
    this("USERCARD");
  }

  public Sim4442Driver(String deviceName) {
    // The client package name is read from the MasterControlClient singleton once, at
    // construction, and reused for every later request.
    this(MasterControlClient.getInstance().getClientPackageName(), deviceName);
  }

  public Sim4442Driver(String clientPackageName, String deviceName) {
    this.clientPackageName = clientPackageName;
    this.deviceName = deviceName;
  }

  @Override
  public boolean isCardInserted() throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x303, parcelData, parcelReply);
      // Only a reply value of exactly 1 counts as inserted; 0 or any other code yields false.
      return parcelReply.readInt() == 1;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  @Override
  public void deactivate() throws RequestException {
    Parcel parcel = null;
    try {
      parcel = Parcel.obtain();
      parcel.writeByteArray(CardNameEncoder.encode(deviceName));
      // Sent without a reply parcel, so no result code is read and deactivate reports failure only
      // through a thrown RequestException.
      MasterControlClient.getInstance().request(clientPackageName, 0x304, parcel);
    } finally {
      if (parcel != null) parcel.recycle();
    }
  }

  @Override
  public String getDeviceName() {
    return deviceName;
  }

  @Override
  public String getDriverName() {
    // Fixed string, independent of deviceName.
    return "INSERT_SIM4442";
  }

  public int reset() throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x312, parcelData, parcelReply);
      // The raw result code is returned without interpretation.
      return parcelReply.readInt();
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int authenticate(byte[] pin, IntHolder cycleCounter) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      // Parcel fields are read back in write order, so the name must precede the pin.
      parcelData.writeByteArray(pin);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x313, parcelData, parcelReply);
      int result = parcelReply.readInt();
      // On failure cycleCounter is left untouched, so callers must check the returned code before
      // reading the holder.
      if (result != RESULT_OK) {
        return result;
      }
      // The second int is read only after a RESULT_OK result.
      cycleCounter.setData(parcelReply.readInt());
      return result;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int writeData(byte[] data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeByteArray(data);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x314, parcelData, parcelReply);
      return parcelReply.readInt();
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int writeByte(int address, byte value) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeInt(address);
      // Sent as an unsigned value
      parcelData.writeInt(value & 0xFF);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x31A, parcelData, parcelReply);
      return parcelReply.readInt();
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int readBlock(int address, ByteData data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeInt(address);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x311, parcelData, parcelReply);
      int result = parcelReply.readInt();
      if (result != RESULT_OK) {
        return result;
      }
      // createByteArray reads a length-prefixed array; the holder is replaced only on success.
      data.setData(parcelReply.createByteArray());
      return result;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int getStatus() throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x316, parcelData, parcelReply);
      return parcelReply.readInt();
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int readRange(int address, int length, ByteData data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeInt(address);
      // Address then length, in that order after the device name.
      parcelData.writeInt(length);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x317, parcelData, parcelReply);
      int result = parcelReply.readInt();
      if (result != RESULT_OK) {
        return result;
      }
      data.setData(parcelReply.createByteArray());
      return result;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  // Reads length bytes from the card into target starting at offset
  public int readInto(int address, byte[] target, int offset, int length) throws RequestException {
    ByteData datas = new ByteData();
    // Checked before any request. With a 16-byte target, offset 10 and length 8, 18 exceeds 16, so
    // ERR_BUFFER_TOO_SMALL (139) is returned and the service is never contacted.
    if (target.length < offset + length) {
      return ERR_BUFFER_TOO_SMALL;
    }
    int result = this.readRange(address, length, datas);
    // readRange fills datas only on RESULT_OK, and the copy takes exactly length bytes from the
    // start of the returned array. The result code from readRange is returned either way.
    if (datas.getData() != null) {
      System.arraycopy(datas.getData(), 0, target, offset, length);
    }
    return result;
  }

  public int getStatusWord(IntHolder data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x315, parcelData, parcelReply);
      int result = parcelReply.readInt();
      // Unlike authenticate and readBlock, the holder is filled from the second int whatever the
      // result code is.
      data.setData(parcelReply.readInt());
      return result;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int readFlag(int flag, BooleanHolder data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeInt(flag);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x319, parcelData, parcelReply);
      int result = parcelReply.readInt();
      if (result != RESULT_OK) {
        return result;
      }
      // Any nonzero value becomes true.
      data.setData(parcelReply.readInt() != 0);
      // Equal to RESULT_OK, since every other result already returned above.
      return 0;
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int writeBlock(int address, byte[] data) throws RequestException {
    Parcel parcelData = null;
    Parcel parcelReply = null;
    try {
      parcelData = Parcel.obtain();
      parcelData.writeByteArray(CardNameEncoder.encode(deviceName));
      parcelData.writeInt(address);
      // Address goes before the data array; the service reads fields in this order.
      parcelData.writeByteArray(data);
      parcelReply = Parcel.obtain();
      MasterControlClient.getInstance().request(clientPackageName, 0x318, parcelData, parcelReply);
      return parcelReply.readInt();
    } finally {
      if (parcelData != null) parcelData.recycle();
      if (parcelReply != null) parcelReply.recycle();
    }
  }

  public int writeRange(int address, byte[] data, int offset, int length) throws RequestException {
    // Checked before any request. With an 8-byte array, offset 4 and length 4 pass; length 5 gives
    // 9 > 8 and returns ERR_BUFFER_TOO_SMALL.
    if (data.length < offset + length) return ERR_BUFFER_TOO_SMALL;
    // Copies out just the requested slice so writeBlock sends exactly length bytes starting at
    // offset.
    byte[] block = ByteUtils.subBytesOf(data, offset, length);
    return writeBlock(address, block);
  }

  public static final int CODE_227 = 227;
  public static final int CODE_68 = 68;
  public static final int CODE_194 = 194;
  public static final int CODE_251 = 251;
  /**
   * The value each reply's first int is compared against before a payload is read.
   */
  public static final int RESULT_OK = 0;
  public static final int CODE_231 = 231;
  public static final int CODE_138 = 138;
  public static final int RESULT_TRUE = 1;
  /**
   * Produced locally by readInto and writeRange when offset plus length exceeds the array, never
   * by the remote service in this class.
   */
  public static final int ERR_BUFFER_TOO_SMALL = 139;
  public static final int CODE_143 = 143;
  public static final int FLAG_SET = 1;
  public static final int FLAG_CLEAR = 0;
  public static final int RESULT_FALSE = 0;
}
