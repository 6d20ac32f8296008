/*
 * Callback receiving the x and y coordinates carried by a position event.
 */
package pay.encryption;

public interface PositionListener {
    void onPositionChanged(float f, float f2);
}
