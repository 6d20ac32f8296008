/*
 * Stores a key record: RID, index, a key value of up to 256 bytes with its length in keyLen, and a
 * four-byte expiry date. setPubKey writes the value and its length together, and getPubKey trims
 * by that length.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class CaPublicKey extends AbstractByteStruct {
  public static final long serialVersionUID16 = 1L;

  public byte[] rid = new byte[5]; // 公钥应用标识（RID）
  public byte index; // 1 Byte // 公钥索引
  public byte[] pubKey = new byte[256]; // 公钥值
  public byte keyLen;
  public byte[] expDate = new byte[4]; // 4 Bytes // 失效日期YYYYMMDD（年月日）

  @Override
  public String[] getFieldNames() {
    return new String[] { "rid", "index", "keyLen", "pubKey", "expDate" };
  }

  public byte[] getExpDate() {
    return expDate;
  }

  public byte getIndex() {
    return index;
  }

  public byte[] getPubKey() {
    // keyLen is masked because lengths above 127 are stored as negative bytes: a 128-byte key
    // gives keyLen -128, read back here as 128.
    return ByteUtils.subBytesOf(pubKey, 0, keyLen & 0xFF);
  }

  public byte[] getRid() {
    return rid;
  }

  public void setExpDate(byte[] expDay) {
    copyFixed(this.expDate, expDay);
  }

  public void setIndex(byte index) {
    this.index = index;
  }

  public void setPubKey(byte[] modulus) {
    copyFixed(this.pubKey, modulus);
    this.keyLen = (byte) (modulus == null ? 0 : (modulus.length & 0xFF));
  }

  public void setRid(byte[] rid) {
    copyFixed(this.rid, rid);
  }
}
