/*
 * Identifies a key by a five-byte RID, a three-byte serial and a one-byte index; getFieldNames
 * puts index first, ahead of the declaration order.
 */
package app.emv;

import app.util4.AbstractByteStruct;

public class CaKeyIndex extends AbstractByteStruct {
  public static final long serialVersionUID14 = 1L;

  public byte[] rid = new byte[5]; // 公钥应用标识
  public byte[] sn = new byte[3]; // 3 Bytes // 序列号
  public byte index; // 1 Byte // 公钥索引

  @Override
  public String[] getFieldNames() {
    return new String[] { "index", "rid", "sn" };
  }

  public byte getIndex() {
    return index;
  }

  /**
   * Returns the stored array itself, not a copy; setRID copies into it instead of replacing it.
   */
  public byte[] getRID() {
    return rid;
  }

  public byte[] getSN() {
    return sn;
  }

  public void setIndex(byte index) {
    this.index = index;
  }

  public void setRID(byte[] rid) {
    copyFixed(this.rid, rid);
  }

  public void setSN(byte[] sN) {
    copyFixed(this.sn, sN);
  }
}
