package app.format;

import app.image.ImageUrls;
import app.util.NumberFormatUtils;

/**
 * Text of the mini-program CMS views: prices, which come in fen, shown in yuan after "¥" as the
 * goods-pool lists show them; image addresses asked for at a size and quality.
 */
public class StringFormatUtil {

    /** "1990" gives "¥19.90". */
    public static String formatPrice(String fen) {
        return "¥" + NumberFormatUtils.fenToYuan(fen);
    }

    public static String imageUrl(String url, int width, int height, int quality) {
        return ImageUrls.withSize(url, width, height, quality);
    }
}
