/*
 * Carries an elliptic-curve domain: the prime, curve coefficients a and b, the generator point's x
 * and y, the group order and the group bit size. Setters store the caller's arrays without
 * copying, and getters hand back the same references, so later edits on either side show through.
 * writeToParcel writes the six arrays and then the bit size in one fixed order.
 */
package emv2;

import android.os.Parcel;

/**
 * ECC Domain Parameters
 */
public class EccDomainParams {
    public byte[] prime;
    public byte[] curveA;
    public byte[] curveB;
    public byte[] genX;
    public byte[] genY;
    public byte[] order;
    public int groupBits;

    /**
     * A matching reader must take prime, curveA, curveB, genX, genY, order and groupBits in
     * exactly this sequence.
     */
    public void writeToParcel(Parcel dest) {
        dest.writeByteArray(prime);
        dest.writeByteArray(curveA);
        dest.writeByteArray(curveB);
        dest.writeByteArray(genX);
        dest.writeByteArray(genY);
        dest.writeByteArray(order);
        dest.writeInt(groupBits);
    }

    public byte[] getA() {
        return curveA;
    }

    public byte[] getB() {
        return curveB;
    }

    public int getGroupBits() {
        return groupBits;
    }

    public byte[] getN() {
        return order;
    }

    public byte[] getP() {
        return prime;
    }

    public byte[] getX() {
        return genX;
    }

    public byte[] getY() {
        return genY;
    }

    public void setA(byte[] curveA) {
        this.curveA = curveA;
    }

    public void setB(byte[] curveB) {
        this.curveB = curveB;
    }

    public void setGroupBits(int groupBits) {
        this.groupBits = groupBits;
    }

    public void setN(byte[] order) {
        this.order = order;
    }

    public void setP(byte[] prime) {
        this.prime = prime;
    }

    public void setX(byte[] genX) {
        this.genX = genX;
    }

    public void setY(byte[] genY) {
        this.genY = genY;
    }
}
