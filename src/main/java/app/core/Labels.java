/*
 * Defines a single shared string constant whose value is LABEL.
 */
package app.core;

public class Labels {

    public static final String labelKey = "LABEL";
}
