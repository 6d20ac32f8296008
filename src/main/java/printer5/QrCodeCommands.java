package printer5;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS QR code commands (GS ( k, function 165).
 */
public class QrCodeCommands {

    /** Dots per QR module the printers accept. */
    public static final int MIN_MODULE = 1;
    public static final int MAX_MODULE = 16;
    /** Dots across a 58 mm head. */
    public static final int PAPER_WIDTH = 384;
    /** Byte-mode capacity at error correction level M for versions 1 to 40. */
    private static final int[] CAPACITY_M = {
        14, 26, 42, 62, 84, 106, 122, 152, 180, 213, 251, 287, 331, 362, 412, 450, 504, 560, 624, 666,
        711, 779, 857, 911, 997, 1059, 1125, 1190, 1264, 1370, 1452, 1538, 1628, 1722, 1809, 1911, 1989, 2099, 2213, 2331
    };

    /** Modules across the smallest code version that holds the given number of bytes at level M. */
    private static int modulesAcross(int length) {
        int version = 1;
        while (version < CAPACITY_M.length && CAPACITY_M[version - 1] < length) {
            version++;
        }
        return 17 + 4 * version;
    }

    /**
     * Stores and prints content as a QR code about width by height dots (the smaller side
     * counts), error correction level M.
     */
    public static byte[] buildQrCodeCommand(String content, int width, int height) {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        // The code version depends on the content length; this picks the module size that fills the box.
        int side = Math.min(Math.min(width, height), PAPER_WIDTH);
        int module = Math.max(MIN_MODULE, Math.min(MAX_MODULE, side / modulesAcross(data.length)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // model 2
        out.write(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00}, 0, 9);
        // module size
        out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) module}, 0, 8);
        // error correction M
        out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31}, 0, 8);
        int len = data.length + 3;
        out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (len % 256), (byte) (len / 256), 0x31, 0x50, 0x30}, 0, 8);
        out.write(data, 0, data.length);
        // print the stored code
        out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30}, 0, 8);
        return out.toByteArray();
    }
}
