/*
 * Serializes terminal settings as five little-endian 32-bit ints followed by the bytes of a nested
 * TransactionData. toBytes and fromBytes share one layout, the ints filling the first 20 bytes in
 * field order, so a field added to one must be added to the other at the same offset.
 */
package app.emv;

import app.util4.ByteStruct;
import app.util4.ByteUtils;

public class TerminalConfig2 implements ByteStruct {
  public int pseFlag;
  public int flashCardFlag;
  public int autoMatchAppVersion;
  public int recoveryFlag;
  public int iccLogQueryEnabled;
  public TransactionData gpoParameter = new TransactionData();

  @Override
  public byte[] toBytes() {
    byte[] gpoParamsBytes = gpoParameter.toBytes();
    return ByteUtils.concatBytes(ByteUtils.intToBytesLittle(pseFlag),
        ByteUtils.intToBytesLittle(flashCardFlag), ByteUtils.intToBytesLittle(autoMatchAppVersion),
        ByteUtils.intToBytesLittle(recoveryFlag), ByteUtils.intToBytesLittle(iccLogQueryEnabled),
        gpoParamsBytes);
  }

  @Override
  public boolean fromBytes(byte[] bytes) {
    pseFlag = intLittle(ByteUtils.subBytesOf(bytes, 0, 4));
    flashCardFlag = intLittle(ByteUtils.subBytesOf(bytes, 4, 4));
    autoMatchAppVersion = intLittle(ByteUtils.subBytesOf(bytes, 8, 4));
    recoveryFlag = intLittle(ByteUtils.subBytesOf(bytes, 12, 4));
    iccLogQueryEnabled = intLittle(ByteUtils.subBytesOf(bytes, 16, 4));
    // the remainder after the five int fields is the GPO parameter struct
    return gpoParameter.fromBytes(ByteUtils.subBytesOf(bytes, 20, -1));
  }

  /**
   * Combines four bytes least significant first: {0x01, 0x02, 0x00, 0x00} gives 0x0201, or 513.
   */
  private static int intLittle(byte[] b) {
    return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
  }

  public TransactionData getGPOParameter() {
    return gpoParameter;
  }

  public void setAutoMatchAppVersion(int autoMatchAppVersionOrDifferentGPO) {
    this.autoMatchAppVersion = autoMatchAppVersionOrDifferentGPO;
  }

  public void setFlashCardFlag(int flashCardFlag) {
    this.flashCardFlag = flashCardFlag;
  }
  
  /**
   * Stores the given object itself, so later changes by the caller affect what toBytes writes.
   */
  public void setGPOParameter(TransactionData structGPO) {
    this.gpoParameter = structGPO;
  }

  public void setICCLogQueryEnabled(boolean enable) {
    // The boolean is kept as int 1 or 0 to fit the all-int layout.
    this.iccLogQueryEnabled = enable ? 1 : 0;
  }

  public void setPSEFlag(int pSE_Flag) {
    this.pseFlag = pSE_Flag;
  }

  public void setRecoveryFlag(int recoveryFlag) {
    this.recoveryFlag = recoveryFlag;
  }

}
