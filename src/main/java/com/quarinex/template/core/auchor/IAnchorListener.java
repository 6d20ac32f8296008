package com.quarinex.template.core.auchor;

/**
 * A floor view that can be scrolled to by its anchor name.
 */
public interface IAnchorListener {

    String getCurrentAnchor();

    void setCurrentAnchor(String anchor);
}
