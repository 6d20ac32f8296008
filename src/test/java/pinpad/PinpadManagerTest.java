/*
 * Loads a master key in clear, then a PIN key encrypted under it, starts PIN entry for a card
 * number and types a PIN into the pad. The block the listener receives is decrypted here with the
 * PIN key and compared with the expected ISO-0 block. After each test the device is closed, so the
 * next test can open it again.
 */
package pinpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landicorp.pinpad.PinpadDevice;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

public class PinpadManagerTest {

    /**
     * One pad shared by the test and by close().
     */
    private final PinpadManager pinpad = new PinpadManager(7, 0, PinpadManager.IPP_TYPE);

    @After
    public void close() {
        pinpad.closeDevice();
    }

    /**
     * A master key loaded in clear, a PIN key loaded under it, then a PIN entered for a card:
     * the pad hands back the card's ISO-0 PIN block encrypted with that PIN key.
     */
    @Test
    public void aTypedPinComesBackAsTheCardsPinBlockUnderThePinKey() throws Exception {
        byte[] master = hex("00112233445566778899AABBCCDDEEFF");
        byte[] pinKey = hex("0123456789ABCDEFFEDCBA9876543210");
        assertTrue(pinpad.openDevice());
        assertTrue(pinpad.sendEncryptCommand(0, PinpadManager.MODE_ONE, 1, master));
        // The PIN key is sent encrypted under the master key, so the master key has to be loaded
        // first.
        assertTrue(pinpad.loadKey(1, PinpadManager.MODE_ONE, 2, tdes(master, Cipher.ENCRYPT_MODE, pinKey)));

        final byte[][] block = new byte[1][];
        pinpad.setOnPinInputListener(new PinpadManager.PinInputListener() {
            public void onPinEvent(int event, int param) {
            }

            public void onPinData(byte[] value, boolean isEmpty) {
                block[0] = value;
            }

            public void onCancel() {
            }

            // Stores the error code as a one-byte block, so a pad error makes the block comparison
            // fail instead of leaving it null.
            public void onError(int code) {
                block[0] = new byte[] {(byte) code};
            }
        });
        // The 2 is the same number passed to loadKey for the PIN key.
        pinpad.startPinEntry(2, "4000123412341234", (byte) 0);
        PinpadDevice.typePin("98765");

        // 0598765FFFFFFFFF XOR 0000012341234123, the PAN's 12 digits before its check digit
        assertArrayEquals(hex("0598777CBEDCBEDC"), tdes(pinKey, Cipher.DECRYPT_MODE, block[0]));
        assertEquals(0, pinpad.getLastError());
    }

    /**
     * Turns the 16-byte key K1K2 into K1K2K1 for DESede, so it works as two-key triple DES. With
     * NoPadding the data has to be a multiple of 8 bytes.
     */
    private static byte[] tdes(byte[] key, int mode, byte[] data) throws Exception {
        byte[] k24 = new byte[24];
        System.arraycopy(key, 0, k24, 0, 16);
        System.arraycopy(key, 0, k24, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(k24, "DESede"));
        return c.doFinal(data);
    }

    /**
     * Reads two hex digits per byte, so "0A1B" gives {0x0A, 0x1B}. A last odd digit is dropped.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
