/*
 * Declares a checked exception whose only member is a fixed serialization version identifier.
 */
package app.reader2;

public class BitmapException extends Exception {
    public static final long serialVersionUID = 3471773167918306495L;
}
