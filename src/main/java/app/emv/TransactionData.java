/*
 * Holds amount and other amount, date, time, a four-byte trace number, a GAC control flag, a
 * service type and a reserved block in a 100-byte buffer with its length. It is also embedded in
 * TerminalConfig2, which appends its toBytes output after five ints and rebuilds it through
 * fromBytes. Fixed arrays are copied in by copyFixed; only the reserved block has a length, set by
 * setRFU and applied by getRFU.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;
import emv3.EmvClient.DataProvider;

public class TransactionData extends AbstractByteStruct implements DataProvider {
  public static final long serialVersionUID10 = 1L;
  // 金额
  public byte[] amount = new byte[6];
  // 其他金额
  public byte[] amountOth = new byte[6];
  // 交易日期
  public byte[] date = new byte[3];
  // 交易时间
  public byte[] time = new byte[3];
  // 交易流水
  public byte[] trace = new byte[4];
  public byte gacCtlFlag;
  // 业务类型
  public byte serveType;
  public byte rfuLen;
  public byte[] rfu = new byte[100];

  /**
   * serveType is listed before gacCtlFlag, opposite to declaration order.
   */
  @Override
  public String[] getFieldNames() {
    return new String[] { "amount", "amountOth", "date", "time", "trace", "serveType",
        "gacCtlFlag", "rfuLen", "rfu" };
  }

  public byte[] getAmount() {
    return amount;
  }

  public byte[] getAmountOth() {
    return amountOth;
  }

  public byte[] getDate() {
    return date;
  }

  public byte getGACCtlFlag() {
    return gacCtlFlag;
  }

  public byte[] getRFU() {
    return ByteUtils.subBytesOf(rfu, 0, rfuLen);
  }

  public byte getServeType() {
    return serveType;
  }

  public byte[] getTime() {
    return time;
  }

  public byte[] getTrace() {
    return trace;
  }

  public void setAmount(byte[] amount) {
    copyFixed(this.amount, amount);
  }

  public void setAmountOth(byte[] amount_Others) {
    copyFixed(this.amountOth, amount_Others);
  }

  public void setDate(byte[] transDATE) {
    copyFixed(this.date, transDATE);
  }

  public void setGACCtlFlag(byte gacCtlFlag) {
    this.gacCtlFlag = gacCtlFlag;
  }

  public void setRFU(byte[] RFU) {
    copyFixed(this.rfu, RFU);
    // A 60-byte input stores rfuLen 60, and getRFU then returns those 60 bytes.
    this.rfuLen = (byte) (RFU == null ? 0 : (RFU.length & 0xFF));
  }

  public void setServeType(byte serveType) {
    this.serveType = serveType;
  }

  public void setTime(byte[] transTime) {
    copyFixed(this.time, transTime);
  }

  public void setTrace(byte[] transTrace) {
    copyFixed(this.trace, transTrace);
  }
}
