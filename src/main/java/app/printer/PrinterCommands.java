package app.printer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This Class consists of tons of printer commands
 */
public class PrinterCommands {
    public static final int SPACE = 32;
    /**
     * Shared by every caller. setBarcodeMode reads it on each call, so setNew7s must run before
     * the first barcode mode command.
     */
    public static Boolean newModel = false;

    /**
     * Sets the alignment of the string literal
     *
     * @param outputStream (OutputStream) the outputstream to send to the print queue
     * @param value        (int) the value
     */
    public static void setAlignment(OutputStream outputStream, int value) {
        // Every command here writes its bytes and swallows IOException after printing the trace,
        // so a caller never learns that a command was lost. The int is cast to a byte and only its
        // low 8 bits are sent: 300 goes out as 44, and -1 as 0xFF.
        byte[] alignment = new byte[]{0x1B, 0x61, (byte) value};
        try {
            outputStream.write(alignment, 0, alignment.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the print density
     *
     * @param outputStream (OutputStream) the outputstream to send to the print queue
     * @param value        (int) the value
     */
    public static void setPrintDensity(OutputStream outputStream, int value) {
        // Same byte narrowing as setAlignment. This prefix is sent unchanged for both models,
        // unlike setBarcodeMode.
        byte[] density = new byte[]{0x10, (byte) 0xD2, (byte)value};
        try {
            outputStream.write(density, 0, density.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the line space
     *
     * @param outputStream (OutputStream) the outputstream to send to the print queue
     * @param value
     */
    public static void setLineSpacing(OutputStream outputStream, int value) {
        byte[] linespace = new byte[]{0x1B, 0x33, (byte) value};
        try {
            outputStream.write(linespace, 0, linespace.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the paper by lines
     *
     * @param outputStream (OutputStream) The OutputStream to be used
     * @param value        (int)          The value of the lines to be fed
     */
    public static void feedLines(OutputStream outputStream, int value) {
        final byte[] printSpace = {0x0A};
        // Writes one line-feed byte per line, one at a time. Zero or a negative value writes
        // nothing, and the first failed write ends the loop so the remaining lines are skipped.
        for (int i = 0; i < value; i++) {
            try {
                outputStream.write(printSpace[0]);
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Sets the inverted print effect
     *
     * @param outputStream (OutputStream) The OutputStream to be used
     * @param value        (int)          the value
     */
    public static void setInvert(OutputStream outputStream, int value) {
        byte[] invert = new byte[]{0x1D, 0x42, (byte) value};
        try {
            outputStream.write(invert, 0, invert.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the character spacing
     *
     * @param outputStream (OutputStream) The OutputStream to be used
     * @param value        (int)The value of the spacing
     */
    public static void setCharSpacing(OutputStream outputStream, int value) {
        byte[] spacing = new byte[]{0x1B, 0x20, (byte) value};
        try {
            outputStream.write(spacing, 0, spacing.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the font rotation
     *
     * @param outputStream (OutputStream)the OutputStream to be used
     * @param value        (int)the value
     */
    public static void setRotation(OutputStream outputStream, int value) {
        byte[] rotation = new byte[]{0x1B, 0x56, (byte) value};
        try {
            outputStream.write(rotation, 0, rotation.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the barcode mode; the command differs on the new model
     *
     * @param outputStream (OutputStream) the OutputStream to be used
     * @param value        (int) the value
     */
    public static void setBarcodeMode(OutputStream outputStream, int value) {
        // The prefix is chosen from newModel at call time. Only the second byte differs between
        // the branches, and the value byte is narrowed the same way in both.
        if (newModel) {
            byte[] mode = new byte[]{0x10, 0x33, (byte) value};
            try {
                outputStream.write(mode, 0, mode.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            byte[] mode = new byte[]{0x10, (byte) 0xD1, (byte) value};
            try {
                outputStream.write(mode, 0, mode.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the underline mode
     *
     * @param outputStream (OutputStream) the OutputStream to be used
     * @param value        (int) the value
     */
    public static void setUnderline(OutputStream outputStream, int value) {
        byte[] underline = new byte[]{0x1B, 0x2D, (byte) value};
        try {
            outputStream.write(underline, 0, underline.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the line width to the default
     *
     * @param outputStream (OutputStream) The OutputStream to be used
     */
    public static void setDefaultLinewidth(OutputStream outputStream) {
        // Carries no value byte, so it takes no argument, unlike setLineSpacing.
        byte[] defaultLine = new byte[]{0x1B, 0x32};
        try {
            outputStream.write(defaultLine, 0, defaultLine.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize the printer
     *
     * @param outputStream (OutputStream) The OutputStream to be used
     */
    public static void setInitialize(OutputStream outputStream) {
        byte[] initilalize = new byte[]{0x1B, 0x40};
        try {
            outputStream.write(initilalize, 0, initilalize.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets whether the device is the new model
     *
     * @param new7s
     */
    public static void setNew7s(boolean new7s) {
        // Sets only this class's flag. ScanSetup.initScanner passes the same value here and to
        // ScanManager, SerialPrinter and EscPosImage.
        newModel = new7s;
    }
}
