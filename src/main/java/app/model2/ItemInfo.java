package app.model2;

/**
 * Read-only view of an item's name, type, URL, width and height.
 */
public interface ItemInfo {
    String getName();

    int getType();

    String getUrl();

    int getWidth();

    int getHeight();

    /**
     * The icon and drawable a share falls back to when it names none (see ShareParam).
     */
    String getDefaultShareIcon();

    int getShareDrawable();
}
