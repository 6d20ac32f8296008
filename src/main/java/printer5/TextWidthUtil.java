package printer5;

/**
 * Width of a text in receipt columns: ASCII takes one column, any wider character (Chinese and
 * other full-width forms) two.
 */
public class TextWidthUtil {

    public static double measure(String text) {
        if (text == null) {
            return 0;
        }
        double width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }
}
