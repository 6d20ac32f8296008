/*
 * Size categories passed to image-display callbacks; CmsView10012 requests MIDDLE.
 */
package com.quarinex.template.view;

public enum ImageSizeType {
    SMALL,MIDDLE, LARGE,HORIZONTAL_LARGE, MENU,
}
