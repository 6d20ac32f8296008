/*
 * Holds a state byte, an auth flag, a two-byte ARC, an IAC in a 20-byte buffer and a data block in
 * a 512-byte buffer. setIAC and setData each copy the input and record its length, and getIAC and
 * getData return only that many bytes. dataLen is an int while iacLen is a byte, so only the IAC
 * length passes through a one-byte cast.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;
import emv3.EmvClient.DataProvider;

public class IssuerAuthData extends AbstractByteStruct implements DataProvider {
  public static final long serialVersionUID11 = 1L;

  public byte state;
  public byte authFlag;
  public byte iacLen;
  public int dataLen;
  public byte[] arc = new byte[2];
  public byte[] iac = new byte[20];
  public byte[] data = new byte[512];

  /**
   * state and arc come before authFlag here, unlike the declaration order.
   */
  @Override
  public String[] getFieldNames() {
    return new String[] { "state", "arc", "authFlag", "iacLen", "iac", "dataLen",
        "data" };
  }

  public byte[] getARC() {
    return arc;
  }

  public byte getAuthFlag() {
    return authFlag;
  }

  public byte[] getData() {
    return ByteUtils.subBytesOf(data, 0, dataLen);
  }

  public byte[] getIAC() {
    return ByteUtils.subBytesOf(iac, 0, iacLen);
  }

  public byte getState() {
    return state;
  }

  public void setARC(byte[] arc) {
    copyFixed(this.arc, arc);
  }

  public void setAuthFlag(byte authFlag) {
    this.authFlag = authFlag;
  }

  public void setData(byte[] data) {
    copyFixed(this.data, data);
    dataLen = data == null ? 0 : data.length;
  }

  public void setIAC(byte[] IAC) {
    copyFixed(this.iac, IAC);
    iacLen = (byte) (IAC == null ? 0 : (IAC.length & 0xFF));
  }

  public void setState(byte state) {
    this.state = state;
  }
}
