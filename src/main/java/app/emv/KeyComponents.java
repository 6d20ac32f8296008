/*
 * Holds six byte-array values and an int bit count, and writes them to an Android Parcel.
 * writeToParcel emits P, A, B, X, Y and N in that order, then groupBits, so any reader must
 * consume them in exactly this sequence. Setters store the caller's array references directly, so
 * later changes to a passed array show up here.
 */
package app.emv;

import android.os.Parcel;

public class KeyComponents {
  public byte[] paramA;
  public byte[] paramB;
  public int groupBits;
  public byte[] paramN;
  public byte[] paramP;
  public byte[] paramX;
  public byte[] paramY;

  public void writeToParcel(Parcel out) {
    out.writeByteArray(paramP);
    out.writeByteArray(paramA);
    out.writeByteArray(paramB);
    out.writeByteArray(paramX);
    out.writeByteArray(paramY);
    out.writeByteArray(paramN);
    out.writeInt(groupBits);
  }

  public byte[] getA() {
    return paramA;
  }

  public byte[] getB() {
    return paramB;
  }

  public int getGroupBits() {
    return groupBits;
  }

  public byte[] getN() {
    return paramN;
  }

  public byte[] getP() {
    return paramP;
  }

  public byte[] getX() {
    return paramX;
  }

  public byte[] getY() {
    return paramY;
  }

  public void setA(byte[] paramA) {
    this.paramA = paramA;
  }

  public void setB(byte[] paramB) {
    this.paramB = paramB;
  }

  public void setGroupBits(int groupBits) {
    this.groupBits = groupBits;
  }

  public void setN(byte[] paramN) {
    this.paramN = paramN;
  }

  public void setP(byte[] paramP) {
    this.paramP = paramP;
  }

  public void setX(byte[] paramX) {
    this.paramX = paramX;
  }

  public void setY(byte[] paramY) {
    this.paramY = paramY;
  }
}
