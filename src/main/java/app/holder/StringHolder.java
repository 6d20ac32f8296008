/*
 * A mutable holder for one string, passed by reference so callers can share it.
 */
package app.holder;

public class StringHolder {
    public String value;
}
