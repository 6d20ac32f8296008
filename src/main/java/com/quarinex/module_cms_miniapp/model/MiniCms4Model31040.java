/*
 * Holds the deserialized content for the feature module tagged 31040. Its data part holds an
 * options object with no fields, and its style part holds a container that records top and bottom
 * margins. The getters and setters only move references, so callers share the nested objects with
 * this model.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.CmsBaseModel;

/**
 * Both data and style start null, so callers must check each level before reading a margin.
 */
@FeatureModule(moduleId = "31040")
public class MiniCms4Model31040 extends CmsBaseModel {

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

        /**
         * Declares no fields, so an instance carries no option values.
         */
        public static class Opts {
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
             * Both margins are primitive ints, so a margin that was never set reads as 0 rather
             * than null.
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
