package com.quarinex.cms.config.util;

import app.config.model.RequestParam;

/**
 * A failed CMS config load, carrying the request it belongs to so its callback can be told.
 */
public class CmsConfigException extends Exception {

    public final RequestParam cmsRequestInfo;

    public CmsConfigException(Throwable cause, RequestParam cmsRequestInfo) {
        super(cause);
        this.cmsRequestInfo = cmsRequestInfo;
    }

    public RequestParam getCmsRequestInfo() {
        return cmsRequestInfo;
    }
}
