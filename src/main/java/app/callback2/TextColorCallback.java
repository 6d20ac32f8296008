/*
 * Single-method callback through which a text color string is passed back.
 */
package app.callback2;

public interface TextColorCallback {
    void getTextColor(String textColor);
}
