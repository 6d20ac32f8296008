// Stand-in for the Landi terminal SDK's IAlgorithm (com.landicorp.android.eptapi.algorithm), which
// no registry serves. Written from the app's caller (crypto.Algorithms): static calls that return
// 0 on success and leave the result in the ByteData. The work is done in software with the JDK's
// own ciphers; SM3 and SMS4, which the JDK lacks, answer ERR_UNSUPPORTED.
// Mode bits, as the caller's constants name them: bit 0 set = decrypt, 256 = CBC with a zero IV
// (otherwise ECB). Data must be a whole number of blocks.
package com.landicorp.android.eptapi.algorithm;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util4.ByteData;
import crypto.RsaPrivateKey;
import crypto.RsaPublicKey;

/**
 * Each public call checks its arguments and returns ERR_PARAM for a null or wrongly sized key or
 * data; otherwise it writes a new array into output.data. block() serves AES and TDES, digest()
 * the SHA calls and modPow() both raw RSA calls. fixed() left-pads or cuts big numbers to the
 * key's byte length, so a 1024-bit key gives 128-byte results. TDES and calcMAC widen an 8-byte
 * key to K|K|K and a 16-byte key to K1|K2|K1 before use.
 */
public class IAlgorithm {
    public static final int ERR_PARAM = -1;
    public static final int ERR_UNSUPPORTED = -2;

    public static int AES(long mode, byte[] key, byte[] data, ByteData output) {
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            return ERR_PARAM;
        }
        return block("AES", new SecretKeySpec(key, "AES"), 16, mode, data, output);
    }

    public static int TDES(long mode, byte[] key, byte[] data, ByteData output) {
        byte[] k = desKey(key);
        if (k == null) {
            return ERR_PARAM;
        }
        return block("DESede", new SecretKeySpec(k, "DESede"), 8, mode, data, output);
    }

    /** CBC-MAC with TDES over the data padded with zeros to 8 bytes; the last block is the MAC. */
    public static int calcMAC(long mode, byte[] key, byte[] data, ByteData output) {
        byte[] k = desKey(key);
        if (k == null || data == null) {
            return ERR_PARAM;
        }
        byte[] padded = Arrays.copyOf(data, Math.max(8, (data.length + 7) / 8 * 8));
        try {
            Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"), new IvParameterSpec(new byte[8]));
            byte[] out = c.doFinal(padded);
            output.data = Arrays.copyOfRange(out, out.length - 8, out.length);
            return 0;
        } catch (Exception e) {
            return ERR_PARAM;
        }
    }

    public static int SHA1(byte[] data, ByteData output) {
        return digest("SHA-1", data, output);
    }

    public static int SHA256(byte[] data, ByteData output) {
        return digest("SHA-256", data, output);
    }

    public static int SHA512(byte[] data, ByteData output) {
        return digest("SHA-512", data, output);
    }

    public static int SM3(byte[] data, ByteData output) {
        return ERR_UNSUPPORTED;
    }

    public static int SMS4(long mode, byte[] key, byte[] data, ByteData output) {
        return ERR_UNSUPPORTED;
    }

    public static int SMS4CalculateMac(long mode, byte[] key, byte[] data, ByteData output) {
        return ERR_UNSUPPORTED;
    }

    /** Raw RSA (no padding): data ^ d mod n. */
    public static int RSAPrivateCalc(RsaPrivateKey key, byte[] data, ByteData output) {
        if (key == null || data == null) {
            return ERR_PARAM;
        }
        int len = key.getBits() / 8;
        return modPow(data, key.exponent, key.modulus, len, output);
    }

    /** Raw RSA (no padding): data ^ e mod n. */
    public static int RSAPublicCalc(RsaPublicKey key, byte[] data, ByteData output) {
        if (key == null || data == null) {
            return ERR_PARAM;
        }
        int len = key.getBits() / 8;
        return modPow(data, key.getExponent(), key.getModulus(), len, output);
    }

    /** Fills key: modulus and private exponent (bits / 8 bytes), public exponent, primes. */
    public static int generateRSAKey(int bits, int e, RsaPrivateKey key) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(new RSAKeyGenParameterSpec(bits, BigInteger.valueOf(e)));
            RSAPrivateCrtKey k = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
            int len = bits / 8;
            key.bits = bits;
            key.modulus = fixed(k.getModulus(), len);
            key.exponent = fixed(k.getPrivateExponent(), len);
            key.publicExponent = fixed(k.getPublicExponent(), len);
            key.primes = new byte[][] {fixed(k.getPrimeP(), len / 2), fixed(k.getPrimeQ(), len / 2)};
            key.primeExponents = new byte[][] {
                    fixed(k.getPrimeExponentP(), len / 2), fixed(k.getPrimeExponentQ(), len / 2)};
            key.coefficient = fixed(k.getCrtCoefficient(), len / 2);
            return 0;
        } catch (Exception ex) {
            return ERR_PARAM;
        }
    }

    public static int getRandom(int length, ByteData output) {
        if (length < 0) {
            return ERR_PARAM;
        }
        byte[] out = new byte[length];
        new SecureRandom().nextBytes(out);
        output.data = out;
        return 0;
    }

    private static int block(String alg, SecretKeySpec key, int size, long mode, byte[] data, ByteData output) {
        if (data == null || data.length % size != 0) {
            return ERR_PARAM;
        }
        try {
            boolean cbc = (mode & 256L) != 0;
            Cipher c = Cipher.getInstance(alg + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
            int op = (mode & 1L) != 0 ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;
            if (cbc) {
                c.init(op, key, new IvParameterSpec(new byte[size]));
            } else {
                c.init(op, key);
            }
            output.data = c.doFinal(data);
            return 0;
        } catch (Exception e) {
            return ERR_PARAM;
        }
    }

    private static byte[] desKey(byte[] key) {
        if (key == null) {
            return null;
        }
        switch (key.length) {
            case 8:
                return concat(key, key, key);
            case 16:
                return concat(key, Arrays.copyOf(key, 8), new byte[0]);
            case 24:
                return key;
            default:
                return null;
        }
    }

    private static byte[] concat(byte[] a, byte[] b, byte[] c) {
        byte[] out = Arrays.copyOf(a, a.length + b.length + c.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        System.arraycopy(c, 0, out, a.length + b.length, c.length);
        return out;
    }

    private static int digest(String alg, byte[] data, ByteData output) {
        if (data == null) {
            return ERR_PARAM;
        }
        try {
            output.data = MessageDigest.getInstance(alg).digest(data);
            return 0;
        } catch (Exception e) {
            return ERR_UNSUPPORTED;
        }
    }

    private static int modPow(byte[] data, byte[] exp, byte[] mod, int len, ByteData output) {
        if (exp == null || mod == null || len <= 0) {
            return ERR_PARAM;
        }
        BigInteger n = new BigInteger(1, Arrays.copyOf(mod, Math.min(len, mod.length)));
        BigInteger m = new BigInteger(1, data);
        if (n.signum() == 0 || m.compareTo(n) >= 0) {
            return ERR_PARAM;
        }
        output.data = fixed(m.modPow(new BigInteger(1, trim(exp, len)), n), len);
        return 0;
    }

    /** The exponent may be given in a buffer longer than needed; take its first len bytes. */
    private static byte[] trim(byte[] b, int len) {
        return b.length > len ? Arrays.copyOf(b, len) : b;
    }

    private static byte[] fixed(BigInteger v, int len) {
        byte[] raw = v.toByteArray();
        byte[] out = new byte[Math.max(len, 0)];
        int copy = Math.min(raw.length, out.length);
        System.arraycopy(raw, raw.length - copy, out, out.length - copy, copy);
        return out;
    }
}
