/*
 * Carries a one-byte flag, a six-byte accumulated amount and five reserved bytes. The array
 * setters pass the existing arrays to copyFixed, so the field references never change.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import emv3.EmvClient.DataProvider;

public class BlacklistInfo extends AbstractByteStruct implements DataProvider {
  public static final long serialVersionUID18 = 1L;

  public byte ifBlack;
  public byte[] accumulaAmt = new byte[6];
  public byte[] rfu = new byte[5];

  @Override
  public String[] getFieldNames() {
    return new String[] { "ifBlack", "accumulaAmt", "rfu" };
  }

  /**
   * Returns the live array, so a caller's writes change this record.
   */
  public byte[] getAccumulaAmt() {
    return accumulaAmt;
  }

  public byte getIfBlack() {
    return ifBlack;
  }

  public byte[] getRFU() {
    return rfu;
  }

  public void setAccumulaAmt(byte[] accumulaAmt) {
    copyFixed(this.accumulaAmt, accumulaAmt);
  }

  public void setIfBlack(byte b) {
    this.ifBlack = b;
  }

  public void setRFU(byte[] rfu) {
    copyFixed(this.rfu, rfu);
  }

}
