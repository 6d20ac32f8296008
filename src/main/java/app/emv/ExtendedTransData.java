/*
 * Carries optional transaction inputs, each a value paired with a one-byte flag: amounts, date,
 * time, country and currency codes, ATC, service type and merchant name, plus a length-prefixed
 * TLV block in a 256-byte buffer. Flags and values are set independently; no value setter touches
 * its flag, so a caller that supplies a value sets the flag with a separate call. Fixed-size
 * values are copied into preallocated arrays; only the TLV block keeps a length, recorded by
 * setTLV and applied by getTLV. The field-name list follows the declaration order.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class ExtendedTransData extends AbstractByteStruct {
  public static final long serialVersionUID12 = 1L;

  public byte amtFlg; // 1 Byte // 是否输入金额
  public byte[] amount = new byte[6]; // 6 Bytes // 金额
  public byte amtOthFlg; // 1 Byte // 是否输入其他金额
  public byte[] amountOth = new byte[6]; // 6 Bytes // 其他金额
  public byte dateFlg; // 1 Byte // 是否输入日期
  public byte[] date = new byte[3]; // 3 Bytes // 日期
  public byte timeFlg; // 1 Bytes // 是否输入时间
  public byte[] time = new byte[3]; // 3 Bytes // 时间
  public byte cntCFlg; // 1 Byte // 是否输入国家代码
  public byte[] cntCode = new byte[2]; // 2 Bytes // 国家代码
  public byte curCFlg; // 1 Byte // 是否输入交易货币代码
  public byte[] curCode = new byte[2]; // 2 Bytes // 交易货币代码
  public byte atcFlg; // 1 Byte // 是否输入ATC
  public byte[] atc = new byte[2]; // 2 Bytes // ATC
  public byte sevFlg; // 1 Byte // 是否输入产品类型
  /**
   * A single byte, unlike the other flagged values, so it is assigned directly without copyFixed.
   */
  public byte serveType; // 1 Byte // 产品类型
  public byte mchFlg; // 1 Byte // 是否输入商户名
  /**
   * Fixed 30-byte field with no length byte; getMchName returns all 30 bytes whatever was set.
   */
  public byte[] mchName = new byte[30]; // 30 Bytes // 商户名
  public byte tlvLen; // 1 Byte // 附加TLV数据长度(Legnth)
  public byte[] tlv = new byte[256]; // 256 Bytes // 附加TLV数据（Data）

  @Override
  public String[] getFieldNames() {
    return new String[] { "amtFlg", "amount", "amtOthFlg", "amountOth", "dateFlg",
        "date", "timeFlg", "time", "cntCFlg", "cntCode", "curCFlg", "curCode",
        "atcFlg", "atc", "sevFlg", "serveType", "mchFlg", "mchName", "tlvLen",
        "tlv" };
  }

  public byte[] getATC() {
    return atc;
  }

  public byte getATCFlg() {
    return atcFlg;
  }

  /**
   * Returns the live six-byte array, not a copy.
   */
  public byte[] getAmount() {
    return amount;
  }

  public byte[] getAmountOth() {
    return amountOth;
  }

  public byte getAmtFlg() {
    return amtFlg;
  }

  public byte getAmtOthFlg() {
    return amtOthFlg;
  }

  public byte getCntCFlg() {
    return cntCFlg;
  }

  public byte[] getCntCode() {
    return cntCode;
  }

  public byte getCurCFlg() {
    return curCFlg;
  }

  public byte[] getCurCode() {
    return curCode;
  }

  public byte[] getDate() {
    return date;
  }

  public byte getDateFlg() {
    return dateFlg;
  }

  public byte getMchFlg() {
    return mchFlg;
  }

  public byte[] getMchName() {
    return mchName;
  }

  public byte getServeType() {
    return serveType;
  }

  public byte getSevFlg() {
    return sevFlg;
  }

  public byte[] getTLV() {
    // tlvLen is masked with 0xFF so lengths 128 to 255 stay positive: a 200-byte block is stored
    // as -56 and read back as 200.
    return ByteUtils.subBytesOf(tlv, 0, tlvLen & 0xFF);
  }

  public byte[] getTime() {
    return time;
  }

  public byte getTimeFlg() {
    return timeFlg;
  }

  public void setATC(byte[] ATC) {
    copyFixed(this.atc, ATC);
  }

  public void setATCFlg(byte ATCFlg) {
    this.atcFlg = ATCFlg;
  }

  public void setAmount(byte[] amount) {
    copyFixed(this.amount, amount);
  }

  public void setAmountOth(byte[] amount_Other) {
    copyFixed(this.amountOth, amount_Other);
  }

  public void setAmtFlg(byte amtFlg) {
    this.amtFlg = amtFlg;
  }

  public void setAmtOthFlg(byte amtOthFlg) {
    this.amtOthFlg = amtOthFlg;
  }

  public void setCntCFlg(byte cntCFlg) {
    this.cntCFlg = cntCFlg;
  }

  public void setCntCode(byte[] customCountry) {
    copyFixed(this.cntCode, customCountry);
  }

  public void setCurCFlg(byte curCFlg) {
    this.curCFlg = curCFlg;
  }

  public void setCurCode(byte[] customCurrency) {
    copyFixed(this.curCode, customCurrency);
  }

  public void setDate(byte[] customDATE) {
    copyFixed(this.date, customDATE);
  }

  public void setDateFlg(byte dateFlg) {
    this.dateFlg = dateFlg;
  }

  public void setMchFlg(byte mchFlag) {
    this.mchFlg = mchFlag;
  }

  public void setMchName(byte[] mchName) {
    copyFixed(this.mchName, mchName);
  }

  public void setServeType(byte serveType) {
    this.serveType = serveType;
  }

  public void setSevFlg(byte sevFlag) {
    this.sevFlg = sevFlag;
  }

  public void setTLV(byte[] tlv) {
    copyFixed(this.tlv, tlv);
    // Null input sets tlvLen to 0, so getTLV then asks for an empty prefix.
    this.tlvLen = (byte) (tlv == null ? 0 : (tlv.length & 0xFF));
  }

  public void setTime(byte[] customTime) {
    copyFixed(this.time, customTime);
  }

  public void setTimeFlg(byte timeFlg) {
    this.timeFlg = timeFlg;
  }
}
