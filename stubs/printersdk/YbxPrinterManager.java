package printersdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the YBX terminal's built-in printer SDK (its printer manager), which no registry
 * serves. Written from the app's caller (YbxPrinter). There is no print head here: the manager
 * keeps, in order, one line for each thing it is asked to print ({@link #getPrinted()}), and the
 * bitmaps it was sent ({@link #getBitmaps()}). After release it takes no more work
 * (IllegalStateException).
 */
public class YbxPrinterManager {

    private final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    private final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<>());
    private boolean released;

    /** Width in dots (height -1: as long as needed). */
    public void setPrintArea(int width, int height) {
        open();
    }

    /**
     * One line of text at (x, y) in a box of width by height dots, in the named font and size; the
     * last three are the font's bold, italic and underline flags (0 off).
     */
    public void printTextLine(String text, int x, int y, int width, int height, String font, int size,
                              int bold, int italic, int underline) {
        open();
        printed.add("text " + font + " " + size + (bold != 0 ? " bold" : "") + " x" + x + ": " + text);
    }

    public void feedPaper(int lines) {
        open();
        printed.add("feed " + lines);
    }

    public void printBitmap(Bitmap bitmap, int width, int height) {
        open();
        bitmaps.add(bitmap);
        printed.add("bitmap " + width + "x" + height);
    }

    /** A barcode of the given data at (x, y), width by height dots. */
    public void printBarcode(String data, int x, int y, int type, int width, int height, int rotation) {
        open();
        printed.add("barcode " + type + " " + width + "x" + height + ": " + data);
    }

    public void release() {
        released = true;
    }

    /** What was printed so far, in order. */
    public List<String> getPrinted() {
        synchronized (printed) {
            return new ArrayList<>(printed);
        }
    }

    public List<Bitmap> getBitmaps() {
        synchronized (bitmaps) {
            return new ArrayList<>(bitmaps);
        }
    }

    private void open() {
        if (released) {
            throw new IllegalStateException("printer released");
        }
    }
}
