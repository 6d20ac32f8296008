/*
 * Handler that receives an error message through its onTextError method.
 */
package app.retry;

public interface TextHandler {
    void onTextError(String err);
}
