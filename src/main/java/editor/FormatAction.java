package editor;

/**
 * The editor's formatting commands; the page reports the state of each under the same name.
 */
public enum FormatAction {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT, NORMAL, H1, H2, H3, H4, H5, H6, INDENT, OUTDENT,
    JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT, JUSTIFY_FULL, ORDERED, UNORDERED, LINE, BLOCK_CODE, BLOCK_QUOTE,
    CODE_VIEW, SIZE, FORE_COLOR, IMAGE
}
