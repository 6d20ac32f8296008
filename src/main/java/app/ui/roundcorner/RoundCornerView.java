/*
 * Setter and getter contract for a rounded view's corner radii, border color and width, background
 * clipping and circle mode. RoundCornerHelper.updateStrokeColor calls setStrokeColor on views that
 * implement it.
 */
package app.ui.roundcorner;

public interface RoundCornerView {
    void setRadius(int radius);

    void setTopLeftRadius(int radius);

    void setTopRightRadius(int radius);

    void setBottomLeftRadius(int radius);

    void setBottomRightRadius(int radius);

    void setStrokeColor(int color);

    void setStrokeWidth(int width);

    void setClipBackground(boolean clipBackground);

    void setRoundAsCircle(boolean roundAsCircle);

    int getStrokeColor();

    int getStrokeWidth();

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    boolean isClipBackground();

    boolean isRoundAsCircle();
}
