package editor;

/**
 * The choices of the bold and alignment palettes.
 */
public enum Justify {
    BOLD, JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT
}
