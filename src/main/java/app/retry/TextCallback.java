/*
 * Callback that receives a text message through its onText method.
 */
package app.retry;

public interface TextCallback {
    void onText(String msg);
}
