/*
 * Describes a named request: whether it may be cached, an optional callback and a tag. Its
 * priority defaults to 1 and its enabled flag to true.
 */
package app.config.model;

import app.cms.CmsCallback;

public class RequestParam {

    public int priority = 1;

    public String tag;

    public String name;

    public boolean cacheable;

    public boolean enabled = true;

    public CmsCallback handler;

    public RequestParam(String name, boolean cacheable) {
        // The two-argument form leaves handler null.
        this(name, cacheable, null);
    }

    public RequestParam(String name, boolean cacheable, CmsCallback handler) {
        this.name = name;
        this.cacheable = cacheable;
        this.handler = handler;
    }



}
