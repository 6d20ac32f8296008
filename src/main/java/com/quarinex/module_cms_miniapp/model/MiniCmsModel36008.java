/*
 * Marketing model for module 36008 whose layout comes from a style object, using the LayoutStyle
 * type declared in the model for 36006, and defaults when style is absent.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "36008")
public class MiniCmsModel36008 extends MiniCmsMarketingModel {

    public MiniCmsModel36006.LayoutStyle style;

    @Override
    public String getLayout() {
        // With no style this returns "3"; with a style present it returns that style's layout as
        // is, even when the layout is null.
        return style == null ? "3" : style.getLayout();
    }

    public MiniCmsModel36006.LayoutStyle getStyle() {
        return style;
    }

    public void setStyle(MiniCmsModel36006.LayoutStyle style) {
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
