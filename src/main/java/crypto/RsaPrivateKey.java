/*
 * Holds RSA private-key components in fixed-size byte buffers sized for a 2048-bit key: 256 bytes
 * for the modulus and exponents, and 128 for each of two primes, the prime exponents and the
 * coefficient. Every setter zero-fills its buffer and writes the input right-aligned, the layout a
 * big-endian number keeps. toPublicKey copies the modulus and public exponent into a new
 * RsaPublicKey. Getters hand out the live arrays, so writing into them changes the key.
 */
package crypto;

import java.lang.reflect.Array;
import java.util.Arrays;

public class RsaPrivateKey {
    /**
     * Not checked against the buffer sizes; setBits stores any value as given.
     */
    public int bits;
    public byte[] modulus;
    public byte[] publicExponent;
    public byte[] exponent;
    public byte[][] primes;
    public byte[][] primeExponents;
    public byte[] coefficient;

    public RsaPrivateKey() {
        this.modulus = new byte[256];
        this.publicExponent = new byte[256];
        this.exponent = new byte[256];
        // Creates a 2-by-128 array with one 128-byte row per prime; setPrime fills at most these
        // two rows.
        this.primes = (byte[][])Array.newInstance(byte.class, 2, 128);
        this.primeExponents = (byte[][])Array.newInstance(byte.class, 2, 128);
        this.coefficient = new byte[128];
    }

    /**
     * Copies into the new key's own 256-byte buffers, so later changes here do not reach it.
     * Math.min guards against a field replaced through its public reference with a longer array. A
     * shorter replacement lands at offset 0, not right-aligned.
     */
    public RsaPublicKey toPublicKey() {
        RsaPublicKey publicKey = new RsaPublicKey();
        publicKey.setBits(this.bits);
        int length = Math.min(this.modulus.length, 256);
        System.arraycopy(this.modulus, 0, publicKey.getModulus(), 0, length);
        length = Math.min(this.publicExponent.length, 256);
        System.arraycopy(this.publicExponent, 0, publicKey.getExponent(), 0, length);
        return publicKey;
    }

    public int getBits() {
        return this.bits;
    }

    public byte[] getCoefficient() {
        return this.coefficient;
    }

    public byte[] getExponent() {
        return this.exponent;
    }

    public byte[] getModulus() {
        return this.modulus;
    }

    public byte[][] getPrime() {
        return this.primes;
    }

    public byte[][] getPrimeExponent() {
        return this.primeExponents;
    }

    public byte[] getPublicExponent() {
        return this.publicExponent;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public void setCoefficient(byte[] bytes) {
        // Null or empty input returns without touching the current value, so this cannot clear the
        // field.
        if (bytes != null && bytes.length > 0) {
            Arrays.fill(this.coefficient, (byte)0);
            // Keeps only the first 128 bytes of a longer input. For example, a 3-byte input lands
            // at indices 125 to 127, with 0 to 124 zeroed by the fill.
            bytes = Arrays.copyOfRange(bytes, 0, Math.min(128, bytes.length));
            System.arraycopy(bytes, 0, this.coefficient, 128 - bytes.length, bytes.length);
            return;
        }

    }

    public void setExponent(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            Arrays.fill(this.exponent, (byte)0);
            // For example, a 130-byte input fills indices 126 to 255, while a 300-byte input keeps
            // only its first 256 bytes.
            bytes = Arrays.copyOfRange(bytes, 0, Math.min(256, bytes.length));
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

    public void setPrime(byte[][] values) {
        if (values == null) {
            return;
        }

        // Stops at the shorter of the two arrays, so extra rows in values are ignored and a
        // one-row input updates only the first prime. Null or empty rows leave that slot as it
        // was.
        for(int i = 0; i < this.primes.length && i < values.length; ++i) {
            if (values[i] != null && values[i].length > 0) {
                Arrays.fill(this.primes[i], (byte)0);
                byte[] part = Arrays.copyOfRange(values[i], 0, Math.min(128, values[i].length));
                System.arraycopy(part, 0, this.primes[i], 128 - part.length, part.length);
            }
        }

    }

    public void setPrimeExponent(byte[][] values) {
        if (values == null) {
            return;
        }

        // Follows the same rules as setPrime: at most two rows, each truncated to 128 bytes and
        // right-aligned, with null or empty rows skipped.
        for(int i = 0; i < this.primeExponents.length && i < values.length; ++i) {
            if (values[i] != null && values[i].length > 0) {
                Arrays.fill(this.primeExponents[i], (byte)0);
                byte[] part = Arrays.copyOfRange(values[i], 0, Math.min(128, values[i].length));
                System.arraycopy(part, 0, this.primeExponents[i], 128 - part.length, part.length);
            }
        }

    }

    public void setPublicExponent(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            Arrays.fill(this.publicExponent, (byte)0);
            bytes = Arrays.copyOfRange(bytes, 0, Math.min(256, bytes.length));
            System.arraycopy(bytes, 0, this.publicExponent, 256 - bytes.length, bytes.length);
            return;
        }

    }
}
