/*
 * Turns a Bitmap into ESC/POS bit-image commands and writes them to a printer stream. toSquare360
 * and toBanner360x120 draw images onto a fixed white canvas 360 pixels wide. printBitmap then cuts
 * the bitmap into bands of 24 rows and packs three bytes of dark or light bits per column, chosen
 * by getPixelBit through luma. The static newProtocol flag, set through setNew7s and read when
 * printBitmap is called, selects how the last band is rounded and how long to pause between bands.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.io.OutputStream;

/**
 * EscPos Image printing
 *
 */
public class EscPosImage {
    public static Boolean newProtocol = false;

    public static int luma(int r, int g, int b) {
        // The weights add up to 1, so inputs in 0..255 give 0..255; white gives 255 and black
        // gives 0.
        return (int) (0.299 * r + 0.587 * g + 0.114 * b);
    }

    /**
     * Draws the bitmap scaled onto a white bitmap that is 360 pixels
     * wide and high.
     */
    public static Bitmap toSquare360(Bitmap bitmap_orig) {
        int width = bitmap_orig.getWidth();
        int height = bitmap_orig.getHeight();

        // Create to the desired dimensions.
        Bitmap new_bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(new_bitmap);
        canvas.drawColor(Color.WHITE);
        // The whole source rectangle is stretched to 360 by 360, so the aspect ratio is not kept:
        // a 720×360 image is halved in width only.
        canvas.drawBitmap(bitmap_orig, new Rect(0, 0, width, height), new Rect(0, 0, 360, 360), null);
        return new_bitmap;
    }

    public static Bitmap toBanner360x120(Bitmap bitmap_orig) {
        int width = bitmap_orig.getWidth();
        int height = bitmap_orig.getHeight();

        Bitmap new_bitmap = Bitmap.createBitmap(360, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(new_bitmap);
        canvas.drawColor(Color.WHITE);
        // Same stretch onto 360 by 120; a 360×360 source is squeezed to a third of its height.
        canvas.drawBitmap(bitmap_orig, new Rect(0, 0, width, height), new Rect(0, 0, 360, 120), null);
        return new_bitmap;


    }

    // Temp utility to see what is in the pixel data
    public static byte[] dumpPixels(Bitmap bitmap) {
        // DEBUG
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixel_data = new int[w * h];
        bitmap.getPixels(pixel_data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Prints each pixel's red, green and blue values to standard output with the alpha byte
        // masked off; the method always returns null.
        for (int index = 0; index < pixel_data.length; index++) {
            int color = pixel_data[index];
            int r = (color & 0x00FF0000) >> 16;
            int g = (color & 0x0000FF00) >> 8;
            int b = color & 0x000000FF;
            System.out.println("r=" + r + "," + "g=" + g + "," + "b=" + b);
        }

        return null;
    }

    /**
     * @param x:      x
     * @param y:      y
     * @param bitmap: image to print
     * @return 1 for a dark pixel, 0 for a light one
     */
    public static byte getPixelBit(int x, int y, Bitmap bitmap) {
        int pixel = bitmap.getPixel(x, y);

        int l = luma((pixel & 0x00FF0000) >> 16, (pixel & 0x0000FF00) >> 8, (pixel & 0x000000FF));
        // The threshold sits at mid grey: pure red (255,0,0) gives luma 76 and prints dark, while
        // pure green (0,255,0) gives 149 and stays blank.
        if (l < 128) {
            return (byte) 0x01;
        } else {
            return (byte) 0x00;
        }
    }

    /**
     * Sends the series of bytes to the output stream on a background thread
     * to command the printer to print the bitmap, 24 bits at a time.
     */
    public static void printBitmap(Bitmap bitmap, final OutputStream out) {

        // Split the original bitmap into segments of 24 rows each.
        if (newProtocol) {
            // The band loop runs on a new thread, so printBitmap returns before any byte is
            // written, and exceptions are only printed there.
            Thread thread1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Float division rounds the band count up. A 130-row bitmap gives 5.42, so
                        // bands 0 to 5 are sent, and rows 130 and beyond are filled with 0, which
                        // is blank.
                        float h = bitmap.getHeight() / 24.0F;
                        for (int i = 0; i < h; i++) {

                            int intNumOfByte = (bitmap.getWidth() * bitmap.getHeight()) / 8;

                            // nL and nH give 104 + 1×256 = 360 columns. 5 header bytes + 360×3
                            // column bytes + 1 closing byte = 1086, one byte fewer than this
                            // buffer holds.
                            byte[] imgArray = new byte[1087];
                            int iTemp = 0;
                            int jMax = 3;
                            int kMax = 8;


                            int imgArrayCount = 5;
                            imgArray[iTemp++] = 0x1B; //ESC
                            imgArray[iTemp++] = 0x2A; //*

                            imgArray[iTemp++] = 0x21; //24 bit
                            imgArray[iTemp++] = (byte) 104;            //nL
                            imgArray[iTemp++] = (byte) 1;        //nH


                            for (int p = 0; p < bitmap.getWidth(); p++) //Column
                            {
                                for (int j = 0; j < jMax; j++) { // Eight as Group
                                    for (int k = 0; k < kMax; k++) {
                                        byte b = (i * 24 + j * kMax + k) < bitmap.getHeight() ? getPixelBit(p, i * 24 + j * kMax + k, bitmap) : (byte) 0;
                                        // x += x + b sets x to 2x + b, shifting earlier bits left,
                                        // so after 8 rows the top pixel is the high bit. For
                                        // example, dark, light, dark and then five light rows give
                                        // 10100000, or 0xA0.
                                        imgArray[imgArrayCount + p * 3 + j] += imgArray[imgArrayCount + p * 3 + j] + b;
                                    }
                                }
                            }


                            // iTemp skips past the column bytes filled in the loop, so the zero
                            // byte lands right after them; for width 360 that is at index 5 + 1080
                            // = 1085.
                            iTemp = iTemp + bitmap.getWidth() * 3;
                            imgArray[iTemp++] = 0x00;
                            System.out.println(imgArray.length);

                            out.write(imgArray);

                            Thread.sleep(200);
                        }
                        // A final line feed, 0x0A, ends the image, and the stream is flushed once
                        // after all bands.
                        out.write(0x0A);
                        out.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            thread1.start();
        } else {
            Thread thread1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Integer division drops a partial last band: a 130-row bitmap gives 5
                        // bands, and its last 10 rows are not printed.
                        int h = bitmap.getHeight() / 24;
                        for (int i = 0; i < h; i++) {
                            byte[] imgArray = new byte[1086];
                            int iTemp = 0;
                            int jMax = 3;
                            int kMax = 8;


                            int imgArrayCount = 5;
                            imgArray[iTemp++] = 0x1B; //ESC
                            imgArray[iTemp++] = 0x2A; //*

                            imgArray[iTemp++] = 0x21; //24 bit
                            imgArray[iTemp++] = (byte) 104;            //nL
                            imgArray[iTemp++] = (byte) 1;        //nH


                            for (int p = 0; p < bitmap.getWidth(); p++) //Column
                            {
                                for (int j = 0; j < jMax; j++) { // Eight as Group
                                    for (int k = 0; k < kMax; k++) {
                                        // Rows are read without a bound check; since only whole
                                        // bands are sent, the highest row read is 24×h − 1, which
                                        // is below the height.
                                        byte b = getPixelBit(p, i * 24 + j * kMax + k, bitmap);
                                        imgArray[imgArrayCount + p * 3 + j] += imgArray[imgArrayCount + p * 3 + j] + b;
                                    }
                                }
                            }


                            iTemp = iTemp + bitmap.getWidth() * 3;
                            imgArray[iTemp++] = 0x00;
                            out.write(imgArray);

                            Thread.sleep(50);
                        }
                        out.write(0x0A);
                        out.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            thread1.start();

        }
    }



    /**
     * 设置接口连接方式串口发送方式
     *
     * @param isNewProtocol true：新协议
     *                      false:旧协议
     */
    public static void setNew7s(boolean isNewProtocol) {
        // Changes the shared static flag for every later printBitmap call.
        newProtocol = isNewProtocol;
    }

    public void reset() {

    }

}
