package app.dimens;

import action.DisplayUtils;

/**
 * Sizes of the form rows, in pixels of this display.
 */
public final class DimenValues {
    public static int itemHeight = DisplayUtils.dpToPx(50);
}
