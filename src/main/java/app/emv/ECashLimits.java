/*
 * Groups two single-byte support switches, a four-byte TTQ and four six-byte limit amounts. Every
 * array field has a fixed size, so no length bytes are kept; getters return the live arrays and
 * setters copy into them through copyFixed, leaving the array references unchanged. The field-name
 * list follows the declaration order.
 */
package app.emv;

import app.util4.AbstractByteStruct;

public class ECashLimits extends AbstractByteStruct {
  public static final long serialVersionUID13 = 1L;
  
  public byte eCashSup; // 1 Byte // 电子现金功能是否启用
  public byte smSup; // 1 Byte
  public byte[] ttq = new byte[4]; // 4 Bytes // TermTransQualifies
  public byte[] eCashLmt = new byte[6]; // 6 Bytes // 电子现金限额
  public byte[] transLmt = new byte[6]; // 6 Bytes // 交易限额
  public byte[] cvmLmt = new byte[6]; // 6 Bytes // 执行CVM的最低限额
  public byte[] floorLmt = new byte[6]; // 6 Bytes // 终端脱机最低限额

  @Override
  public String[] getFieldNames() {
    return new String[] { "eCashSup", "smSup", "ttq", "eCashLmt", "transLmt",
        "cvmLmt", "floorLmt" };
  }

  /**
   * Returns the stored array, so a caller that edits the result edits this record directly.
   */
  public byte[] getCVMLmt() {
    return cvmLmt;
  }

  public byte[] getECashLmt() {
    return eCashLmt;
  }

  public byte getECashSup() {
    return eCashSup;
  }

  public byte[] getFloorLmt() {
    return floorLmt;
  }

  public byte getSMSup() {
    return smSup;
  }

  public byte[] getTTQ() {
    return ttq;
  }

  public byte[] getTransLmt() {
    return transLmt;
  }

  public void setCVMLmt(byte[] cVMLimit) {
    copyFixed(this.cvmLmt, cVMLimit);
  }

  public void setECashLmt(byte[] eCashLimit) {
    copyFixed(this.eCashLmt, eCashLimit);
  }

  public void setECashSup(byte eCashSup) {
    this.eCashSup = eCashSup;
  }

  public void setFloorLmt(byte[] floorLimit) {
    copyFixed(this.floorLmt, floorLimit);
  }

  public void setSMSup(byte sMSup) {
    this.smSup = sMSup;
  }

  public void setTTQ(byte[] tTQ) {
    copyFixed(this.ttq, tTQ);
  }

  public void setTransLmt(byte[] transLimit) {
    copyFixed(this.transLmt, transLimit);
  }
}
