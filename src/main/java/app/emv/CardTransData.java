/*
 * Holds single-byte codes and flags, fixed-size fields such as the PAN, expiry, balance and ECIAC,
 * and length-prefixed buffers for a script result, two track images and TLV data. Variable-length
 * parts are written through setters that copy the input into a preallocated buffer and record its
 * length, and their getters return only that prefix. The field-name list matches the declaration
 * order.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class CardTransData extends AbstractByteStruct {
  public static final long serialVersionUID19 = 1L;

  public byte acType; // 1 Byte // 终端行为分析的结果
  public byte cvm; // 1 Byte // CVMResult
  /**
   * Kept in step with pan only by setPan; writing pan directly leaves this length stale.
   */
  public byte panLen; // 1 Byte
  public byte[] pan = new byte[10]; // 10 Bytes // Pan
  public byte panSnFlag; // 1 Byte // 是否有PansSN
  public byte panSn; // 1 Byte // PanSN值
  public byte[] expiry = new byte[3]; // 3 Bytes // 卡内日期 YYMMDD
  public byte flowType; // 1 Byte // 交易所走流程
  public byte ecIacFlag; // 1 Byte // 电子现金发卡行授权码标志
  public byte[] ecIac = new byte[6]; // 6 Bytes // 电子现金发卡行授权码
  public byte balanceFlag; // 1 Byte // 余额标志
  public byte[] balance = new byte[6]; // 6 Bytes // 电子现金余额
  public byte cid; // 1 Byte // CID
  public byte srLength; // 1 Byte // ScriptResult长度
  public byte[] scriptResult = new byte[100]; // 100 Bytes // Script脚本结果
  public byte msdt1Len; // 1 Byte // 磁条（1磁道）数据长度
  public byte[] msdt1Data = new byte[200]; // 200 Bytes // 磁条（1磁道）数据
  public byte msdt2Len; // 1 Byte // 磁条（2磁道）数据长度
  public byte[] msdt2Data = new byte[100]; // 100 Bytes // 磁条（2磁道）数据
  public int tlvLen; // 4 Bytes // TLV 数据长度
  public byte[] tlvData = new byte[300]; // 300 Bytes // TLV 数据

  @Override
  public String[] getFieldNames() {
    return new String[] { "acType", "cvm", "panLen", "pan", "panSnFlag", "panSn",
        "expiry", "flowType", "ecIacFlag", "ecIac", "balanceFlag", "balance", "cid",
        "srLength", "scriptResult", "msdt1Len", "msdt1Data", "msdt2Len", "msdt2Data",
        "tlvLen", "tlvData" };
  }

  public byte getACType() {
    return acType;
  }

  public byte[] getBalance() {
    return balance;
  }

  public byte getBalanceFlag() {
    return balanceFlag;
  }

  public byte getCID() {
    return cid;
  }

  public byte getCVM() {
    return cvm;
  }

  public byte[] getECIAC() {
    return ecIac;
  }

  public byte getECIACFlag() {
    return ecIacFlag;
  }

  /**
   * Three bytes here, against four for the expiry in CardAppData.
   */
  public byte[] getExpiry() {
    return expiry;
  }

  public byte getFlowType() {
    return flowType;
  }

  public byte[] getMSDT1Data() {
    // Masks msdt1Len with 0xFF because the 200-byte buffer can hold lengths over 127, which the
    // byte stores as negative: a 150-byte track gives -106, read back as 150.
    return ByteUtils.subBytesOf(msdt1Data, 0, msdt1Len & 0xFF);
  }

  public byte[] getMSDT2Data() {
    return ByteUtils.subBytesOf(msdt2Data, 0, msdt2Len);
  }

  public byte[] getPan() {
    return ByteUtils.subBytesOf(pan, 0, panLen);
  }

  public byte getPanSn() {
    return panSn;
  }

  public byte getPanSnFlag() {
    return panSnFlag;
  }

  public byte getSRLength() {
    return srLength;
  }

  /**
   * Returns the whole 100-byte buffer, not a prefix; srLength is set separately through
   * setSRLength and is not changed by setScriptResult.
   */
  public byte[] getScriptResult() {
    return scriptResult;
  }

  public byte[] getTLVData() {
    // tlvLen is a full int rather than a length byte, so no masking is applied; setTLVData stores
    // the input length unchanged.
    return ByteUtils.subBytesOf(tlvData, 0, tlvLen);
  }

  public void setACType(byte aCType) {
    this.acType = aCType;
  }

  public void setBalance(byte[] balance) {
    copyFixed(this.balance, balance);
  }

  public void setBalanceFlag(byte balanceFlag) {
    this.balanceFlag = balanceFlag;
  }

  public void setCID(byte cID) {
    this.cid = cID;
  }

  public void setCVM(byte cVM) {
    this.cvm = cVM;
  }

  public void setECIAC(byte[] eCIAC) {
    copyFixed(this.ecIac, eCIAC);
  }

  public void setECIACFlag(byte eCIACFlag) {
    this.ecIacFlag = eCIACFlag;
  }

  public void setExpiry(byte[] expiry) {
    copyFixed(this.expiry, expiry);
  }

  public void setFlowType(byte flowType) {
    this.flowType = flowType;
  }

  public void setMSDT1Data(byte[] mSDT1Data) {
    copyFixed(this.msdt1Data, mSDT1Data);
    // Masking then casting keeps the low eight bits of the length; getMSDT1Data undoes the sign
    // with another 0xFF mask.
    this.msdt1Len = (byte) (mSDT1Data == null ? 0 : mSDT1Data.length & 0xFF);
  }

  public void setMSDT2Data(byte[] mSDT2Data) {
    copyFixed(this.msdt2Data, mSDT2Data);
    this.msdt2Len = (byte) (mSDT2Data == null ? 0 : mSDT2Data.length & 0xFF);
  }

  public void setPan(byte[] pan) {
    copyFixed(this.pan, pan);
    this.panLen = (byte) (pan == null ? 0 : (pan.length & 0xFF));
  }

  public void setPanSn(byte pansn) {
    this.panSn = pansn;
  }

  public void setPanSnFlag(byte panSnFlag) {
    this.panSnFlag = panSnFlag;
  }

  public void setSRLength(byte sRLength) {
    this.srLength = sRLength;
  }

  public void setScriptResult(byte[] scriptResult) {
    copyFixed(this.scriptResult, scriptResult);
  }

  public void setTLVData(byte[] tLVData) {
    copyFixed(this.tlvData, tLVData);
    this.tlvLen = tLVData == null ? 0 : tLVData.length;
  }
}
