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

    /**
     * Stores and prints content as a QR code about width by height dots (the smaller side
     * counts), error correction level M.
     */
    public static byte[] buildQrCodeCommand(String content, int width, int height) {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        // A version-3 code has 29 modules across; this picks the module size that fills the box.
        int side = Math.min(Math.min(width, height), PAPER_WIDTH);
        int module = Math.max(MIN_MODULE, Math.min(MAX_MODULE, side / 29));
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
