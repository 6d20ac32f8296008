package app.decoration.callback;

/**
 * Marks an editor row that keeps its place: it can't be dropped over other rows while dragging.
 */
public interface FixedItemViewHolder {
}
