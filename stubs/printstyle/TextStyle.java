package printstyle;

import android.text.Layout;

/**
 * Stands in for the SmartPos terminal SDK's text style of its built-in printer (with StyleType and
 * FontType), which no registry serves; written from the app's caller (Z90Printer), read by
 * device.DevicePrinter, whose print natives take the alignment and size (the style, font and
 * letter spacing are kept but this head has no setting for them). Defaults: size 24, left aligned.
 */
public class TextStyle {

    private StyleType style = StyleType.NORMAL;
    private FontType font = FontType.DEFAULT;
    private int textSize = 24;
    private float letterSpacing;
    private Layout.Alignment ali = Layout.Alignment.ALIGN_NORMAL;

    public void setStyle(StyleType style) {
        this.style = style;
    }

    public void setFont(FontType font) {
        this.font = font;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setAli(Layout.Alignment ali) {
        this.ali = ali;
    }

    public Layout.Alignment getAli() {
        return ali;
    }
}
