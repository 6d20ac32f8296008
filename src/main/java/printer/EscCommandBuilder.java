package printer;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Collects the ESC/POS bytes of one receipt job. Text goes out in GB18030, the code page of the
 * Chinese receipt printers this app drives.
 */
public class EscCommandBuilder {

    public static final Charset TEXT_CHARSET = Charset.forName("GB18030");

    public enum Alignment {
        LEFT(0), CENTER(1), RIGHT(2);

        public final byte value;

        Alignment(int value) {
            this.value = (byte) value;
        }
    }

    /** Character width factor, the high nibble of GS !. */
    public enum CharWidth {
        MUL_1(0x00), MUL_2(0x10), MUL_3(0x20);

        public final byte value;

        CharWidth(int value) {
            this.value = (byte) value;
        }
    }

    /** Character height factor, the low nibble of GS !. */
    public enum CharHeight {
        MUL_1(0x00), MUL_2(0x01), MUL_3(0x02);

        public final byte value;

        CharHeight(int value) {
            this.value = (byte) value;
        }
    }

    public enum Emphasis {
        OFF(0), ON(1);

        public final byte value;

        Emphasis(int value) {
            this.value = (byte) value;
        }
    }

    /** Where the human-readable digits of a barcode go. */
    public enum HriPosition {
        NO_PRINT(0), ABOVE(1), BELOW(2), ABOVE_AND_BELOW(3);

        public final byte value;

        HriPosition(int value) {
            this.value = (byte) value;
        }
    }

    public final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() {
        return command;
    }

    public void addRawBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        for (byte b : bytes) {
            command.add(b);
        }
    }

    /** ESC @: back to the printer's defaults. */
    public void addInit() {
        addRawBytes(new byte[]{0x1B, 0x40});
    }

    public void addText(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        addRawBytes(text.getBytes(TEXT_CHARSET));
    }

    /** LF: prints the buffer and moves one line on. */
    public void addPrint() {
        addRawBytes(new byte[]{0x0A});
    }

    /** ESC d n: prints and feeds n lines. */
    public void addFeedLines(byte lines) {
        addRawBytes(new byte[]{0x1B, 0x64, lines});
    }

    /** ESC 3 n: line spacing of n motion units. */
    public void addLineSpacing(byte spacing) {
        addRawBytes(new byte[]{0x1B, 0x33, spacing});
    }

    /** ESC a n. */
    public void addAlignment(Alignment alignment) {
        addRawBytes(new byte[]{0x1B, 0x61, alignment.value});
    }

    /** ESC E n: bold. */
    public void addEmphasis(Emphasis emphasis) {
        addRawBytes(new byte[]{0x1B, 0x45, emphasis.value});
    }

    /** GS ! n. */
    public void addCharSize(CharWidth width, CharHeight height) {
        addRawBytes(new byte[]{0x1D, 0x21, (byte) (width.value | height.value)});
    }

    /** GS V 1: partial cut. */
    public void addCutPaper() {
        addRawBytes(new byte[]{0x1D, 0x56, 0x01});
    }

    /** ESC p m t1 t2: a pulse on pin m, on for t1 and off for t2 (units of 2 ms). */
    public void addCutMode(EscCodes.CutMode pin, byte onTime, byte offTime) {
        addRawBytes(new byte[]{0x1B, 0x70, pin.value, onTime, offTime});
    }

    /** GS H n. */
    public void addHriPosition(HriPosition position) {
        addRawBytes(new byte[]{0x1D, 0x48, position.value});
    }

    /** GS h n: bar height in dots. */
    public void addBarcodeHeight(byte height) {
        addRawBytes(new byte[]{0x1D, 0x68, height});
    }

    /** GS w n: module width, 2 to 6. */
    public void addBarcodeWidth(byte width) {
        addRawBytes(new byte[]{0x1D, 0x77, width});
    }

    /**
     * Prefixes the code-set selector that CODE128 data needs: "{B" for printable ASCII.
     */
    public String toCode128Data(String content) {
        return "{B" + content;
    }

    /**
     * GS k 73 n d1..dn: a CODE128 barcode from data built by toCode128Data. Data longer than
     * 255 bytes cannot be sent in one command and is left out.
     */
    public void addCode128(String data) {
        byte[] bytes = data.getBytes(Charset.forName("US-ASCII"));
        if (bytes.length > 255) {
            return;
        }
        addRawBytes(new byte[]{0x1D, 0x6B, 73, (byte) bytes.length});
        addRawBytes(bytes);
    }

    /**
     * GS v 0: the bitmap scaled to width dots (rounded up to whole bytes) and printed in black
     * and white. mode is the raster mode byte, 0 for normal size.
     */
    public void addBitmap(Bitmap bitmap, int width, int mode) {
        if (bitmap == null) {
            return;
        }
        int canvasWidth = (width + 7) / 8 * 8;
        int canvasHeight = canvasWidth * bitmap.getHeight() / bitmap.getWidth();
        byte[] dots = PrintBitmapUtils.toPixelBytes(PrintBitmapUtils.resize(PrintBitmapUtils.toGrayscale(bitmap), canvasWidth, canvasHeight));
        int bytesPerRow = canvasWidth / 8;
        addRawBytes(new byte[]{0x1D, 0x76, 0x30, (byte) mode,
                (byte) (bytesPerRow % 256), (byte) (bytesPerRow / 256),
                (byte) (canvasHeight % 256), (byte) (canvasHeight / 256)});
        addRawBytes(PrintBitmapUtils.packPixels(dots));
    }
}
