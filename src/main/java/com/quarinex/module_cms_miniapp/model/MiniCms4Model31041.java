/*
 * Holds the content for feature module 31041, shaped like the 31040 model except that its options
 * carry a single fixed flag. Data and style are plain public fields with pass-through accessors.
 * The style container stores top and bottom margins as ints.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.CmsBaseModel;

@FeatureModule(moduleId = "31041")
public class MiniCms4Model31041 extends CmsBaseModel {

    public Data getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Both start null, so getData().getOpts() needs null checks before the flag can be read.
     */
    public Data data;
    public Style style;

    public static class Data {
        public Opts opts;

        public Opts getOpts() {
            return opts;
        }

        public void setOpts(Opts opts) {
            this.opts = opts;
        }

        public static class Opts {
            /**
             * Defaults to false when never set. The accessor pair is named isIsFixed and
             * setIsFixed, while the field itself is fixed.
             */
            public boolean fixed;

            public boolean isIsFixed() {
                return fixed;
            }

            public void setIsFixed(boolean fixed) {
                this.fixed = fixed;
            }
        }
    }

    public static class Style {
        public Margin container;

        public Margin getContainer() {
            return container;
        }

        public void setContainer(Margin container) {
            this.container = container;
        }

        public static class Margin {
            /**
             * Both margins default to 0 when unset, and nothing here rejects negative values.
             */
            public int marginBottom;
            public int marginTop;

            public int getMarginBottom() {
                return marginBottom;
            }

            public int getMarginTop() {
                return marginTop;
            }

            public void setMarginBottom(int marginBottom) {
                this.marginBottom = marginBottom;
            }

            public void setMarginTop(int marginTop) {
                this.marginTop = marginTop;
            }
        }
    }

}
