/*
 * Pairs an outcome code with a two-byte status word packed into one int.
 */
package app.emv;

import android.os.Parcel;

public class ResultCode {
  public Integer result;
  public int sw1Sw2;

  public void setSw1Sw2(int sW1, int sW2) {
    // High byte from sW1, low byte from sW2; masking drops sign extension, so sW1 0x6A and sW2
    // 0x82 give 0x6A82.
    this.sw1Sw2 = ((sW1 & 0xFF) << 8) | (sW2 & 0xFF);
  }

  public void writeToParcel(Parcel out) {
    Integer result = this.result;
    // result is a boxed Integer so that an unset value can be detected before writing.
    if (result == null) {
      throw new IllegalStateException("result show be seted!");
    }
    out.writeInt(result);
    out.writeInt(sw1Sw2);
  }

  public int getResult() {
    return result;
  }

  public int getSw1Sw2() {
    return sw1Sw2;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public void setSW(int sW) {
    this.sw1Sw2 = sW;
  }
}
