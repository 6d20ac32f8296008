package app.util4;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into a 1-bit BMP file, as BitmapLoader reads it: palette entry 0 black, entry 1
 * white, rows bottom-up and padded to 4 bytes. A pixel is black when its luminance is below 128;
 * transparent pixels are white.
 */
public class BitmapConverter {

	public static ByteArrayOutputStream toMonochrome(Bitmap bmp) {
		if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
			return null;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int stride = (width + 31) / 32 * 4;
		int imageSize = stride * height;
		int offset = 14 + 40 + 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream(offset + imageSize);
		// file header
		out.write('B');
		out.write('M');
		writeInt32(out, offset + imageSize);
		writeInt32(out, 0);
		writeInt32(out, offset);
		// info header
		writeInt32(out, 40);
		writeInt32(out, width);
		writeInt32(out, height);
		writeInt16(out, 1);
		writeInt16(out, 1);
		writeInt32(out, 0);
		writeInt32(out, imageSize);
		writeInt32(out, 0);
		writeInt32(out, 0);
		writeInt32(out, 2);
		writeInt32(out, 0);
		// palette: black, white
		writeInt32(out, 0);
		writeInt32(out, 0x00FFFFFF);
		int[] pixels = new int[width];
		byte[] row = new byte[stride];
		for (int y = height - 1; y >= 0; y--) {
			bmp.getPixels(pixels, 0, width, 0, y, width, 1);
			java.util.Arrays.fill(row, (byte) 0);
			for (int x = 0; x < width; x++) {
				int c = pixels[x];
				int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				if (Color.alpha(c) < 128 || lum >= 128) {
					row[x >> 3] |= (byte) (0x80 >> (x & 7));
				}
			}
			out.write(row, 0, stride);
		}
		return out;
	}

	private static void writeInt32(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >> 8);
		out.write(v >> 16);
		out.write(v >> 24);
	}

	private static void writeInt16(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >> 8);
	}
}
