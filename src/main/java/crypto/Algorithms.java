/*
 * Static pass-through layer over the device's IAlgorithm library. Each method forwards its
 * arguments unchanged to one IAlgorithm call and returns that call's int result. Any bytes
 * produced go into the caller's ByteData. The long and int constants name the mode, flag and size
 * values that callers pass in, and the class never checks or combines them. RsaPrivateKey and
 * RsaPublicKey carry key material into the RSA calls. generateRsaKey fills a caller-created
 * RsaPrivateKey in place.
 */
package crypto;

import com.landicorp.android.eptapi.algorithm.IAlgorithm;

import app.util4.ByteData;

public class Algorithms {
    public static final long SMS4_MAC_MODE_256 = 256L;
    public static final long SMS4_MAC_MODE_512 = 512L;
    public static final long TDES_ENCRYPT = 0L;
    public static final long TDES_DECRYPT = 1L;
    public static final long TDES_MODE_0 = 0L;
    public static final long TDES_MODE_256 = 256L;
    public static final long TDES_FLAGS_0 = 0L;
    public static final long TDES_FLAGS_65536 = 65536L;
    public static final int RSA_EXPONENT_3 = 3;
    public static final int RSA_EXPONENT_65537 = 65537;
    /**
     * Upper bound on input length, kept only as a constant; none of the wrappers below enforce it,
     * so callers must.
     */
    public static final int MAX_DATA_LENGTH = 508;
    public static final int RSA_BITS_2048 = 2048;
    /**
     * RSA_MODULUS_LENGTH and RSA_PRIME_LENGTH match the 256- and 128-byte buffers that
     * RsaPrivateKey allocates, that is 2048 and 1024 bits divided by eight.
     */
    public static final int RSA_MODULUS_LENGTH = 256;
    public static final int RSA_BITS_1024 = 1024;
    public static final int RSA_PRIME_LENGTH = 128;
    public static final long AES_ENCRYPT = 0L;
    public static final long AES_DECRYPT = 1L;
    public static final long AES_MODE_0 = 0L;
    public static final long AES_MODE_256 = 256L;
    public static final long MAC_FLAGS_0 = 0L;
    public static final long MAC_METHOD_0 = 0L;
    public static final long MAC_METHOD_1 = 1L;
    public static final long MAC_METHOD_2 = 2L;
    public static final long MAC_METHOD_3 = 3L;
    public static final long MAC_METHOD_4 = 4L;
    public static final long MAC_METHOD_5 = 5L;
    public static final long MAC_FLAGS_2 = 2L;
    public static final long SMS4_MODE_0 = 0L;
    public static final long SMS4_MODE_256 = 256L;
    public static final long SMS4_MODE_512 = 512L;
    public static final long SMS4_FLAGS_0 = 0L;
    public static final long SMS4_ENCRYPT = 0L;
    public static final long SMS4_DECRYPT = 1L;
    public static final long SMS4_MAC_MODE_0 = 0L;

    /**
     * The int comes straight from the library with no translation, so success and error values are
     * whatever IAlgorithm returns.
     */
    public static int runAes(long mode, byte[] key, byte[] data, ByteData output) {
        return IAlgorithm.AES(mode, key, data, output);
    }

    /**
     * The whole key object is handed over; its fields are fixed-size, right-aligned buffers, so a
     * short modulus arrives zero-padded on the left.
     */
    public static int runRsaPrivate(RsaPrivateKey key, byte[] data, ByteData output) {
        return IAlgorithm.RSAPrivateCalc(key, data, output);
    }

    public static int runRsaPublic(RsaPublicKey key, byte[] data, ByteData output) {
        return IAlgorithm.RSAPublicCalc(key, data, output);
    }

    public static int runSha1(byte[] data, ByteData output) {
        return IAlgorithm.SHA1(data, output);
    }

    public static int runSha256(byte[] data, ByteData output) {
        return IAlgorithm.SHA256(data, output);
    }

    public static int runSha512(byte[] data, ByteData output) {
        return IAlgorithm.SHA512(data, output);
    }

    public static int runSm3(byte[] data, ByteData output) {
        return IAlgorithm.SM3(data, output);
    }

    public static int runSms4(long mode, byte[] key, byte[] data, ByteData output) {
        return IAlgorithm.SMS4(mode, key, data, output);
    }

    public static int runSms4Mac(long mode, byte[] key, byte[] data, ByteData output) {
        return IAlgorithm.SMS4CalculateMac(mode, key, data, output);
    }

    public static int runTdes(long mode, byte[] key, byte[] data, ByteData output) {
        return IAlgorithm.TDES(mode, key, data, output);
    }

    public static int runCalcMac(long mode, byte[] key, byte[] data, ByteData output) {
        return IAlgorithm.calcMAC(mode, key, data, output);
    }

    /**
     * Writes the generated key into the supplied object rather than returning one, so the caller
     * must create the RsaPrivateKey first; bits and e are not validated here.
     */
    public static int generateRsaKey(int bits, int e, RsaPrivateKey key) {
        return IAlgorithm.generateRSAKey(bits, e, key);
    }

    /**
     * length is the number of bytes requested; the random bytes arrive through output, and the
     * library's int is passed back unchanged.
     */
    public static int fillRandom(int length, ByteData output) {
        return IAlgorithm.getRandom(length, output);
    }
}
