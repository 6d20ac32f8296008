package app.device;

/**
 * A message the push socket delivers to its listeners: the raw packet, or the typed message it was
 * converted to.
 */
public interface PushPayload {
}
