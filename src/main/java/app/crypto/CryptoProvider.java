package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Supplies the "SHA1PRNG" SecureRandom that CompatCodec derives its AES key from. Newer systems no
 * longer have a seed-only SHA1PRNG; this one is deterministic: the output depends only on the seed
 * bytes given before the first read, so the same password gives the same key again.
 */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG key derivation");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    /**
     * Output blocks are SHA-1(seed || counter), counter counting up from 0.
     */
    public static class Sha1Prng extends SecureRandomSpi {
        private byte[] seed = new byte[0];
        private long counter;
        private byte[] block = new byte[0];
        private int used;

        @Override
        protected void engineSetSeed(byte[] more) {
            byte[] joined = new byte[seed.length + more.length];
            System.arraycopy(seed, 0, joined, 0, seed.length);
            System.arraycopy(more, 0, joined, seed.length, more.length);
            seed = joined;
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            for (int i = 0; i < bytes.length; i++) {
                if (used == block.length) {
                    block = nextBlock();
                    used = 0;
                }
                bytes[i] = block[used++];
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] out = new byte[numBytes];
            engineNextBytes(out);
            return out;
        }

        private byte[] nextBlock() {
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(seed);
                long c = counter++;
                for (int i = 0; i < 8; i++) {
                    sha1.update((byte) (c >>> (8 * i)));
                }
                return sha1.digest();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
