/*
 * Holds an AID in a fixed 16-byte buffer with its used length beside it; setAID fills both, and
 * getAID returns only the first aidLen bytes.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;
import emv3.EmvClient.DataProvider;

public class AidInfo2 extends AbstractByteStruct implements DataProvider {
  public static final long serialVersionUID17 = 1L;
  public byte[] aid = new byte[16];
  public byte aidLen;

  @Override
  public String[] getFieldNames() {
    return new String[] { "aidLen", "aid" };
  }

  public byte[] getAID() {
    return ByteUtils.subBytesOf(aid, 0, aidLen);
  }

  public void setAID(byte[] AID) {
    copyFixed(this.aid, AID);
    this.aidLen = (byte) (AID == null ? 0 : (AID.length & 0xFF));
  }
}
