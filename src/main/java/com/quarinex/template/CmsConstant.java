package com.quarinex.template;

/**
 * Defaults the template views fall back to.
 */
public class CmsConstant {

    public static final String DEFAULT_TEXT_COLOR = "#333333";
}
