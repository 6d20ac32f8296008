/*
 * Four interaction kinds: focus, click, touch and slide.
 */
package track;

public enum EventType {
    FOCUS, CLICK, TOUCH, SLIDE
}
