/*
 * Holds a two-byte RCP, a four-byte TTQ, three six-byte limit amounts and three one-byte flags.
 * All arrays are fixed size with no length bytes; getters return the live arrays and setters copy
 * into them through copyFixed. The field-name list matches the declaration order.
 */
package app.emv;

import app.util4.AbstractByteStruct;

public class TerminalRiskParams extends AbstractByteStruct {
  public static final long serialVersionUID20 = 1L;

  public byte[] rcp = new byte[2]; // 2 Bytes
  public byte[] ttq = new byte[4]; // 4 Bytes
  /**
   * Same six-byte width as the limits in ECashLimits.
   */
  public byte[] transLmt = new byte[6]; // 6 Bytes // 交易限额
  public byte[] cvmLmt = new byte[6]; // 6 Bytes
  public byte[] floorLmt = new byte[6]; // 6 Bytes
  public byte cvn17Flag;
  public byte track1Flag;
  public byte track2Flag;

  @Override
  public String[] getFieldNames() {
    return new String[] { "rcp", "ttq", "transLmt", "cvmLmt", "floorLmt", "cvn17Flag",
        "track1Flag", "track2Flag" };
  }

  public byte[] getCVMLmt() {
    return cvmLmt;
  }

  public byte getCVN17Flag() {
    return cvn17Flag;
  }

  public byte[] getFloorLmt() {
    return floorLmt;
  }

  /**
   * Returns the stored array, not a copy.
   */
  public byte[] getRCP() {
    return rcp;
  }

  public byte[] getTTQ() {
    return ttq;
  }

  public byte getTrack1Flag() {
    return track1Flag;
  }

  public byte getTrack2Flag() {
    return track2Flag;
  }

  public byte[] getTransLmt() {
    return transLmt;
  }

  public void setCVMLmt(byte[] cVMLimit) {
    copyFixed(this.cvmLmt, cVMLimit);
  }

  public void setCVN17Flag(byte cVN17Flag) {
    this.cvn17Flag = cVN17Flag;
  }

  public void setFloorLmt(byte[] floorLimit) {
    copyFixed(this.floorLmt, floorLimit);
  }

  public void setRCP(byte[] rcP) {
    copyFixed(this.rcp, rcP);
  }

  public void setTTQ(byte[] tTQ) {
    copyFixed(this.ttq, tTQ);
  }

  public void setTrack1Flag(byte track1Flag) {
    this.track1Flag = track1Flag;
  }

  public void setTrack2Flag(byte track2Flag) {
    this.track2Flag = track2Flag;
  }

  public void setTransLmt(byte[] transLimit) {
    copyFixed(this.transLmt, transLimit);
  }
}
