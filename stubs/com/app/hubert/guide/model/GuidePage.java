package com.app.hubert.guide.model;

/**
 * Stand-in for NewbieGuide's GuidePage (the library is not served by Maven Central): one page of
 * a guide, drawn from a layout.
 */
public class GuidePage {
    public int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
