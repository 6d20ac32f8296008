package app.ui.roundcorner;

/**
 * Radii are set as ints but read back as floats.
 */
public interface RoundCornerView {
    void setRadius(int paramInt);

    void setTopLeftRadius(int paramInt);

    void setTopRightRadius(int paramInt);

    void setBottomLeftRadius(int paramInt);

    void setBottomRightRadius(int paramInt);

    void setStrokeColor(int paramInt);

    void setStrokeWidth(int paramInt);

    void setClipBackground(boolean paramBoolean);

    void setRoundAsCircle(boolean paramBoolean);

    int getStrokeColor();

    int getStrokeWidth();

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    boolean isClipBackground();

    boolean isRoundAsCircle();
}
