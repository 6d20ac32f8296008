// Stand-in for the Landi terminal SDK's IQrCode (com.landicorp.android.eptapi.utils), which no
// registry serves. Written from the app's caller (app.util4.QrCodeGenerator): encodes the data as
// a QR code with ZXing and writes it to dest as a black-and-white 24-bit BMP of size x size
// pixels. ecLevel 0..3 is L, M, Q, H. Answers false when encoding or writing fails.
package com.landicorp.android.eptapi.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class IQrCode {

    public boolean bytes2Image(byte[] data, String dest, int ecLevel, int size) {
        if (data == null) {
            return false;
        }
        // ISO-8859-1 maps each byte to one character, so ZXing's byte mode writes the bytes as given.
        return encode(new String(data, StandardCharsets.ISO_8859_1), "ISO-8859-1", dest, ecLevel, size);
    }

    public boolean string2Image(String text, String dest, int ecLevel, int size) {
        return text != null && encode(text, "UTF-8", dest, ecLevel, size);
    }

    private static boolean encode(String content, String charset, String dest, int ecLevel, int size) {
        if (ecLevel < 0 || ecLevel > 3 || size <= 0 || dest == null) {
            return false;
        }
        ErrorCorrectionLevel[] levels = {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M,
                ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, levels[ecLevel]);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            writeBmp(m, dest);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void writeBmp(BitMatrix m, String dest) throws IOException {
        int w = m.getWidth();
        int h = m.getHeight();
        int row = (w * 3 + 3) / 4 * 4;
        int dataSize = row * h;
        byte[] out = new byte[54 + dataSize];
        out[0] = 'B';
        out[1] = 'M';
        le(out, 2, out.length);
        le(out, 10, 54);
        le(out, 14, 40);
        le(out, 18, w);
        le(out, 22, h);
        out[26] = 1;
        out[28] = 24;
        le(out, 34, dataSize);
        for (int y = 0; y < h; y++) {
            int base = 54 + (h - 1 - y) * row;
            for (int x = 0; x < w; x++) {
                byte v = m.get(x, y) ? 0 : (byte) 0xff;
                out[base + 3 * x] = v;
                out[base + 3 * x + 1] = v;
                out[base + 3 * x + 2] = v;
            }
        }
        try (FileOutputStream fo = new FileOutputStream(dest)) {
            fo.write(out);
        }
    }

    private static void le(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }
}
