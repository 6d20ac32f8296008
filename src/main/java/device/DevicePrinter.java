package device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;

import com.fentavel.base.SmartPosJni;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import barcode.BarcodeType;
import printstyle.TextStyle;

/**
 * The SmartPos terminal's built-in printer, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 * Print calls queue their work; commit sends the queue to the print natives in order. Text goes as
 * GBK with its alignment (0 left, 1 centre, 2 right) and size; barcodes, QR codes and pictures go
 * as 1-bit rasters (rows of width/8 bytes rounded up, most significant bit leftmost, 1 black) with
 * the width in dots.
 */
public class DevicePrinter {
  public static DevicePrinter instance = null;
  public static SmartPosJni jni = null;

  public static DevicePrinter getInstance(SmartPosJni jni) {
    DevicePrinter.jni = jni;
    if (instance == null) {
      synchronized (DevicePrinter.class) {
        if (instance == null) {
          instance = new DevicePrinter();
        }
      }
    }
    return instance;
  }

  public final List<IntSupplier> pending = new ArrayList<>();

  public synchronized void printText(String text, TextStyle style) {
    final byte align = align(style.getAli());
    final int size = style.getTextSize();
    final byte[] bytes = (text + "\n").getBytes(Charset.forName("GBK"));
    pending.add(() -> {
      int r = jni.sdkPrnSetAlign(align);
      r = r != 0 ? r : jni.sdkPrnSetFontSize(size);
      return r != 0 ? r : jni.sdkPrnStr(bytes);
    });
  }

  /** The barcode, width by height dots; with showText its content is printed under it. */
  public synchronized void printBarcode(Context context, String content, int width, int height, boolean showText,
      Layout.Alignment alignment, BarcodeType type) {
    raster(content, BarcodeFormat.valueOf(type.name()), width, height, alignment);
    if (showText) {
      TextStyle style = new TextStyle();
      style.setAli(alignment);
      printText(content, style);
    }
  }

  public synchronized void printQRCode(String content, int width, int height, Layout.Alignment alignment) {
    raster(content, BarcodeFormat.QR_CODE, width, height, alignment);
  }

  /** A picture (PNG or JPEG bytes), each dot black where the pixel is darker than mid grey. */
  public synchronized void printBitmap(byte[] image) {
    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
    if (bitmap == null) {
      return;
    }
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    BitMatrix matrix = new BitMatrix(w, h);
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        int p = pixels[y * w + x];
        int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        if (Color.alpha(p) >= 128 && grey < 128) {
          matrix.set(x, y);
        }
      }
    }
    queueRaster(matrix, (byte) 0);
  }

  public synchronized void feedLine(int lines) {
    pending.add(() -> jni.sdkPrnPaperForward(lines));
  }

  /** Sends what was queued, in order; 0, or the first status that is not 0 (the rest is dropped). */
  public synchronized int commit() {
    int result = 0;
    for (IntSupplier job : pending) {
      result = job.getAsInt();
      if (result != 0) {
        break;
      }
    }
    pending.clear();
    return result;
  }

  private void raster(String content, BarcodeFormat format, int width, int height, Layout.Alignment alignment) {
    try {
      queueRaster(new MultiFormatWriter().encode(content, format, width, height), align(alignment));
    } catch (WriterException | IllegalArgumentException e) {
      // content this code cannot hold prints nothing
    }
  }

  private void queueRaster(BitMatrix matrix, final byte align) {
    final int w = matrix.getWidth();
    int h = matrix.getHeight();
    int row = (w + 7) / 8;
    final byte[] dots = new byte[row * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        if (matrix.get(x, y)) {
          dots[y * row + x / 8] |= (byte) (0x80 >> (x % 8));
        }
      }
    }
    pending.add(() -> {
      int r = jni.sdkPrnSetAlign(align);
      return r != 0 ? r : jni.sdkPrnBitmap(dots, w);
    });
  }

  private static byte align(Layout.Alignment alignment) {
    if (alignment == Layout.Alignment.ALIGN_CENTER) {
      return 1;
    }
    return (byte) (alignment == Layout.Alignment.ALIGN_OPPOSITE ? 2 : 0);
  }
}
