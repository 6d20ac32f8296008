package app.dimens;

/**
 * Text sizes of the form rows, in sp.
 */
public final class TextSizeValues {
    public static float contentTextSize = 16f;
}
