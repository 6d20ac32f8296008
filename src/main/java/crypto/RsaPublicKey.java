/*
 * Carries an RSA public key as 256-byte modulus and exponent buffers plus a bit count. Setters
 * zero the buffer and right-align the input, truncated to its first 256 bytes. Null or empty input
 * leaves the old value in place.
 */
package crypto;

import java.util.Arrays;

public class RsaPublicKey {
    public int bits;
    public byte[] exponent;
    public byte[] modulus;

    public RsaPublicKey() {
        this.modulus = new byte[256];
        this.exponent = new byte[256];
    }

    public int getBits() {
        return this.bits;
    }

    public byte[] getExponent() {
        return this.exponent;
    }

    public byte[] getModulus() {
        return this.modulus;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public void setExponent(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            Arrays.fill(this.exponent, (byte)0);
            bytes = Arrays.copyOfRange(bytes, 0, Math.min(256, bytes.length));
            // For example, exponent bytes {1,0,1} end up at indices 253 to 255, with every earlier
            // byte zero.
            System.arraycopy(bytes, 0, this.exponent, 256 - bytes.length, bytes.length);
            return;
        }

    }

    public void setModulus(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            Arrays.fill(this.modulus, (byte)0);
            bytes = Arrays.copyOfRange(bytes, 0, Math.min(256, bytes.length));
            System.arraycopy(bytes, 0, this.modulus, 256 - bytes.length, bytes.length);
            return;
        }

    }
}
