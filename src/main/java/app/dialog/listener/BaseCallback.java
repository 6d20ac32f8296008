package app.dialog.listener;

/**
 * Marker of the dialog callbacks: each dialog declares its own events in an interface that extends
 * this one.
 */
public interface BaseCallback {
}
