/*
 * Builds fixed ZXing format sets: 1D product codes, other 1D codes, their union as barCodeFormats,
 * and QR alone. DecodeThread copies these sets into its decode hints.
 */
package scan.decode;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import com.google.zxing.BarcodeFormat;

public class BarcodeFormats {

    public static final Set<BarcodeFormat> barCodeFormats;
    public static final Set<BarcodeFormat> qrCodeFormats;
    public static final Set<BarcodeFormat> codeFormats = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> upcEanFormats = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    static {
        barCodeFormats = EnumSet.copyOf(upcEanFormats);
        barCodeFormats.addAll(codeFormats);
    }

    static {
        qrCodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
    }

    public static Collection<BarcodeFormat> getBarCodeFormats() {
        return barCodeFormats;
    }

    public static Collection<BarcodeFormat> getQrCodeFormats() {
        return qrCodeFormats;
    }
}
