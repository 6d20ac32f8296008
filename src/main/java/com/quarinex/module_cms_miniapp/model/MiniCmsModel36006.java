/*
 * Marketing model for module 36006 that carries a style object with a single layout string and
 * reports that string as its layout, using a default when no style is present.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "36006")
public class MiniCmsModel36006 extends MiniCmsMarketingModel {
    /**
     * style{"layout":"1"}
     */
    public LayoutStyle style;

    @Override
    public String getLayout() {
        // With no style the layout falls back to "2"; a style whose layout field is null still
        // returns null.
        return style == null ? "2" : style.getLayout();
    }

    public LayoutStyle getStyle() {
        return style;
    }

    public void setStyle(LayoutStyle style) {
        this.style = style;
    }

    public static class LayoutStyle implements Cloneable {
        /**
         * layout : 1
         */
        public String layout;

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }
}
