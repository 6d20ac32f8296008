/*
 * Holds card application values as fixed-size buffers, with the variable-length parts (AID, PAN,
 * reserved data) each paired with a length byte. Each variable-length setter copies the input and
 * records its length in one call, and the matching getter returns only that many bytes. Length and
 * buffer stay in step only when these setters are used rather than direct field writes. The
 * field-name list follows its own order, not the declaration order.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class CardAppData extends AbstractByteStruct {
  public static final long serialVersionUID15 = 1L;

  public byte aidLen;
  public byte[] aid = new byte[16];

  public byte pubKIndex;
  public byte algorithmId;

  public byte panLen;
  public byte[] pan = new byte[10];
  public byte panSnFlag;
  public byte panSn;

  public byte[] ecIac = new byte[6];

  public byte[] expiry = new byte[4];
  public byte flowType;
  public byte sfi11;
  public byte rfuLen;
  public byte[] rfu = new byte[256];

  @Override
  public String[] getFieldNames() {
    return new String[] { "aidLen", "aid", "panLen", "pan", "panSnFlag", "panSn",
        "expiry", "algorithmId", "pubKIndex", "flowType", "ecIac", "sfi11", "rfuLen",
        "rfu" };
  }

  public byte[] getAID() {
    return ByteUtils.subBytesOf(aid, 0, aidLen);
  }

  public byte getAlgorithmID() {
    return algorithmId;
  }

  public byte[] getECIAC() {
    return ecIac;
  }

  public byte[] getExpiry() {
    return expiry;
  }

  public byte getFlowType() {
    return flowType;
  }

  public byte[] getPan() {
    return ByteUtils.subBytesOf(pan, 0, panLen);
  }

  public byte getPanSN() {
    return panSn;
  }

  public byte getPanSNFlag() {
    return panSnFlag;
  }

  public byte getPubKIndex() {
    return pubKIndex;
  }

  public byte[] getRFU() {
    // Masks rfuLen with 0xFF so lengths 128 to 255 read back as positive: a 200-byte input is
    // stored as -56 and returned here as 200 bytes.
    return ByteUtils.subBytesOf(rfu, 0, rfuLen & 0xFF);
  }

  public byte getSFI11() {
    return sfi11;
  }

  public void setAID(byte[] AID) {
    copyFixed(this.aid, AID);
    // Records the input length cut to one byte; null sets the length to 0, so getAID then asks for
    // zero bytes.
    this.aidLen = (byte) (AID == null ? 0 : AID.length & 0xFF);
  }

  public void setAlgorithmID(byte algorithmID) {
    this.algorithmId = algorithmID;
  }

  public void setECIAC(byte[] eCIAC) {
    copyFixed(this.ecIac, eCIAC);
  }

  public void setExpiry(byte[] expiryDate) {
    copyFixed(this.expiry, expiryDate);
  }

  public void setFlowType(byte flowType) {
    this.flowType = flowType;
  }

  public void setPan(byte[] pan) {
    copyFixed(this.pan, pan);
    this.panLen = (byte) (pan == null ? 0 : (pan.length & 0xFF));
  }

  public void setPanSN(byte panSN) {
    this.panSn = panSN;
  }

  public void setPanSNFlag(byte panSNFlag) {
    this.panSnFlag = panSNFlag;
  }

  public void setPubKIndex(byte pubKIndex) {
    this.pubKIndex = pubKIndex;
  }

  public void setRFU(byte[] RFU) {
    copyFixed(this.rfu, RFU);
    this.rfuLen = (byte) (RFU == null ? 0 : (RFU.length & 0xFF));
  }

  public void setSFI11(byte sFI11) {
    this.sfi11 = sFI11;
  }
}
