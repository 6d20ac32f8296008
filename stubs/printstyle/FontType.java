package printstyle;

/** Stands in for the SmartPos printer SDK's font choice (see TextStyle). */
public enum FontType {
    DEFAULT,
    DEFAULT_BOLD
}
