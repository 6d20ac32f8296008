/*
 * Callback receiving the new index after the dispatcher stores it.
 */
package pay.encryption;

public interface IndexListener {
    void onIndexChanged(int n);
}
