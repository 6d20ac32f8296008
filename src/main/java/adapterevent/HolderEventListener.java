package adapterevent;

/**
 * What a holder of the fast adapters does with its model: bind and unbind it, answer clicks on
 * the row and its children, and follow the row onto and off the window.
 */
public interface HolderEventListener<Model> {

    void bindView(Model model);

    void unbindView(Model model);

    void onItemClick(Model model);

    void onItemChildClick(Model model);

    boolean onItemLongClick(Model model);

    /** Whether the holder recovers from a failed recycle itself; by default it does not. */
    default boolean onFailedToRecycleView(Model model) {
        return false;
    }

    default void onViewAttachedToWindow(Model model) {
    }

    default void onViewDetachedFromWindow(Model model) {
    }
}
