package printstyle;

/** Stands in for the SmartPos printer SDK's text style kind (see TextStyle). */
public enum StyleType {
    NORMAL
}
