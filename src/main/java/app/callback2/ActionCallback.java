/*
 * Callback with a no-argument action hook and a hook taking a string value.
 */
package app.callback2;

public interface ActionCallback {
    void onAction();
    void onActionValue(String value);
}
