/*
 * Callback that receives an event typed as a plain Object, so implementations have to cast it
 * themselves.
 */
package track;

public interface EventListener {

    void onEvent(final Object eventType);

}
