/*
 * Decodes an uncompressed 1-bit BMP from a stream into a byte array in which each byte holds eight
 * vertically adjacent pixels of one column. fromStream and fromFile wrap the source in a buffered
 * stream and call decode once. decode reads the headers, copies the pixel rows top-down into a
 * buffer padded to a multiple of eight rows, and inverts that buffer when needed. packBits then
 * regroups the buffer into bands of eight rows. Results land in the public width, height, bitCount
 * and imageData fields. Errors are logged instead of thrown, so imageData stays null when decoding
 * stops early.
 */
package app.reader2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.util4.Logger;

public class BitmapLoader {
    public final static String LOG_TAG = "[Printer]";
    public InputStream inputStream = null;
    /**
     * Filled only by the last step of decode; stays null when decode returns early or catches an
     * IOException.
     */
    public byte[] imageData;
    public int width;
    public int height;
    /**
     * Read from the info header; decode goes on only when it is exactly 1.
     */
    public int bitCount;

    public BitmapLoader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Rounds the row count up to a multiple of 8 and returns that times align. decode passes
     * stride = height * width and align = width, so the warning never fires there. Example: height
     * 20, width 384 gives newLength 20 and left 4, so newLength becomes 24 and the result is 9216.
     * With height 16, left is 0 and the input is returned unchanged.
     */
    private int byteAlign(int stride, int align) {
        if (stride % align != 0) {
            Logger.warn(LOG_TAG, "the bitmap is error!!");
        }
        int newLength = stride / align;
        int left = newLength % 8;
        if (left != 0) {
            newLength += 8 - left;
            stride = newLength * align;
        }
        return stride;
    }

    /**
     * Decoding runs at once and closes the stream, so the returned loader cannot be decoded again;
     * callers must check getImageData for null.
     */
    public static BitmapLoader fromStream(InputStream inputStream) {
        BitmapLoader imageLoader = new BitmapLoader(!(inputStream instanceof BufferedInputStream) ? new BufferedInputStream(inputStream) : inputStream);
        imageLoader.decode();
        return imageLoader;
    }

    /**
     * Returns null when the path does not exist; FileInputStream can still throw
     * FileNotFoundException for a path that exists but cannot be opened as a file.
     */
    public static BitmapLoader fromFile(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        BitmapLoader imageLoader = new BitmapLoader(new BufferedInputStream(new FileInputStream(filePath)));
        imageLoader.decode();
        return imageLoader;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Little-endian: bytes 0x80 0x01 0x00 0x00 at index give 0x180 = 384; a set top bit in the
     * fourth byte yields a negative int.
     */
    private int readInt32(byte[] buff, int index) {
        int temp =
                ((buff[index + 3] & 0xff) << 24) |
                        ((buff[index + 2] & 0xff) << 16) |
                        ((buff[index + 1] & 0xff) << 8) |
                        ((buff[index + 0] & 0xff));

        return temp;
    }

    /**
     * Little-endian unsigned 16-bit value, always in 0..65535.
     */
    private int readInt16(byte[] buff, int index) {
        int temp =
                ((buff[index + 1] & 0xff) << 8) |
                        ((buff[index + 0] & 0xff));

        return temp;
    }

    private void decode() {
        if (inputStream == null) {
            Logger.error(LOG_TAG, "imageInputStream is null");
            return;
        }
        try {
            // 14-byte file header; only its first two bytes are checked, and its pixel-data offset
            // field is never read, so pixel data is taken to follow the headers and palette
            // directly.
            byte[] buff = new byte[14];
            inputStream.read(buff, 0, 14);
            String header = new String(buff, 0, 2, "GBK");
            if (!header.equals("BM")) {
                Logger.error(LOG_TAG, "load image not bitmap");
                return;
            }
            buff = new byte[40];
            // 40-byte info header: width at offset 4, height at 8, bit count at 14 and compression
            // at 16.
            inputStream.read(buff, 0, 40);

            width = readInt32(buff, 4);
            height = readInt32(buff, 8);
            // A negative height, which marks a top-down BMP, is rejected here along with zero
            // sizes.
            if (width <= 0 || height <= 0) {
                Logger.error(LOG_TAG, "load image (invalid size)");
                return;
            }
            // Rounds height up to whole bands of eight rows (20 becomes 24) so packBits can read
            // eight rows for every band.
            int alignedHeight = (height + 7) / 8;

            alignedHeight *= 8;

            if (readInt32(buff, 16) != 0) {
                Logger.error(LOG_TAG, "load image (compress != 0)");
                return;
            }
            bitCount = readInt16(buff, 14);
            if (bitCount > 1) {
                Logger.error(LOG_TAG, "load image (bitCount > 1)");
                return;
            }
            if (bitCount < 1) {
                Logger.error(LOG_TAG, "load image (bitCount < 1)");
                return;
            }
            // Checks the sizes in long arithmetic before any int product is formed. alignedRows is
            // at least 8, so passing the second test keeps width at or below Integer.MAX_VALUE / 8
            // and the int stride below cannot overflow.
            long rowBytes = ((long) width * bitCount + 31) / 32 * 4;
            long alignedRows = ((long) height + 7) / 8 * 8;
            if (rowBytes * alignedRows > Integer.MAX_VALUE
                    || alignedRows * width > Integer.MAX_VALUE) {
                Logger.error(LOG_TAG, "load image (invalid size)");
                return;
            }
            // Bytes per row, padded to a multiple of four: width 384 gives (384 + 31) / 32 * 4 =
            // 48, and width 100 gives 16.
            int stride = ((width * bitCount + 31) / 32 * 4);
            int heightOffset = this.getHeight() * stride;
            buff = new byte[alignedHeight * stride];
            // In a 1-bit BMP with a 40-byte info header, these eight bytes are the two 4-byte
            // palette entries. They are read into the start of buff before the fill below
            // overwrites it.
            inputStream.read(buff, 0, 8);
            boolean isInvert = false;
            // ~((byte) 0x0) is the int -1, so the test is true unless buff[0] is 0xFF.
            if (buff[0] != ~((byte) 0x0)) {
                isInvert = true;
            }
            // Fills the whole buffer, including the rows beyond height. When buff[0] is 0xFF the
            // fill is 0x00 and no inversion follows. When buff[0] is 0x00 the fill is 0xFF and the
            // inversion turns it back to 0x00. For both palettes the padding rows end as zero
            // bits.
            byte sign = (byte) ~buff[0];
            Arrays.fill(buff, sign);

            // BMP rows are stored bottom-up
            byte[] bmpData = new byte[stride];
            for (int i = 0; i < this.getHeight(); i++) {
                inputStream.read(bmpData, 0, stride);
                // The file stores the bottom row first, so file row i goes to buffer row height -
                // 1 - i. Example: height 3, stride 4 puts the first row at offset 8 and the third
                // at offset 0.
                System.arraycopy(bmpData, 0, buff, heightOffset - stride * (i + 1), stride);
            }
            if (isInvert == true) {
                invertBytes(buff);
            }
            // stride is reused as the output length: width times height rounded up to a multiple
            // of 8.
            stride = height * width;
            stride = byteAlign(stride, width);
            imageData = new byte[stride];
            // packBits only ORs bits in, so it relies on imageData being a freshly zeroed array.
            packBits(imageData, buff, height, width);
        } catch (java.io.FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path inside try, including the early returns, so the stream is always
            // closed once decode gets past the null check.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Flips every byte, including the padding rows and the row padding bytes.
     */
    private void invertBytes(byte buff[]) {
        for (int i = 0; i < buff.length; i++) {
            buff[i] = (byte) ~buff[i];
        }
    }

    // packs eight bitmap rows into each output byte, column by column
    private int packBits(byte imageData[], byte bmpData[], int height, int width) {
        // Output byte index is band * width + column, with bit k holding row 8 * band + k. Within
        // a source row, pixels are read MSB-first.
        int index = 0;
        int lineLength = width;
        // Number of eight-row bands: height 20 gives 3.
        int dstLoops = (height + 7) / 8;
        // Row stride for one bit per pixel; it equals the stride decode used only because bitCount
        // is 1.
        int lineOffset1 = ((width + 31) / 32 * 4);

        int lineOffset2 = height % 8;
        // Bits to drop from the last band: height 20 gives lineOffset2 4 and mask0 4.
        int mask0 = 8 - lineOffset2;

        Logger.debug(LOG_TAG, "imageData len = " + imageData.length);
        Logger.debug(LOG_TAG, "bmpData len = " + bmpData.length);
        Logger.debug(LOG_TAG, "height[" + height + "]" + " width[" + width + "]");

        int byteMask1 = 0x80;
        for (int y = 0; y < dstLoops; y++) {
            for (int x = 0; x < lineLength; x++) {
                int k = 0;
                for (int mask = 0; k < 8; k++, mask++) {
                    // Example: pixel row 10, column 5 gives y 1 and k 2, so offset is 10 * stride
                    // + 0 and the bit test is 0x80 >> 5 = 0x04. When set, that pixel becomes bit 2
                    // of imageData[width + 5].
                    int offset = (8 * y + k) * lineOffset1 + (x) / 8;
                    int bitOffset = ((byteMask1 >> (x % 8)) & bmpData[offset]);
                    if (bitOffset != 0) {
                        imageData[index] |= 0x1 << mask;
                    }
                }
                index += 1;
            }
        }

        // For height 20, 0xff >> 4 = 0x0F keeps bits 0..3 of the last band, which are rows 16..19,
        // and clears the padding rows 20..23.
        mask0 = 0xff >> mask0;
        for (int x = 0; x < width; x++) {
            if (lineOffset2 != 0) {
                // Only applies when height is not a multiple of 8, where height / 8 is the index
                // of the partial last band.
                imageData[(height / 8) * width + x] &= mask0;
            }
        }
        // Always 0; decode ignores the value.
        return 0;
    }
}
