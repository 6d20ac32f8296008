package listener;

import editor.FormatAction;

/**
 * A formatting choice made in an editor menu, with its value (a size or a colour) when it has one.
 */
public interface ActionListener {
    void onAction(FormatAction formatAction, Object... value);
}
