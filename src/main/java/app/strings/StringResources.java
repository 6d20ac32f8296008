package app.strings;

/**
 * The texts of the form rows; current holds the ones in use.
 */
public final class StringResources {
    public static StringResources current = new StringResources();

    public String areaCodeLabel = "区号";
    public String areaCodeTitle = "选择区号";
}
