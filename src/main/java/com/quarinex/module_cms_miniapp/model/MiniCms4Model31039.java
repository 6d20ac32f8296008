/*
 * Plain data model for the CMS module tagged with id 31039. Its style gives top and bottom margins
 * for the container, and its data holds a single bg string under opts. Each nested level is a
 * holder with a getter and setter for every field.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;

@FeatureModule(moduleId = "31039")
public class MiniCms4Model31039 extends CmsBaseModel {


    public ContainerStyle style;
    public OptsData data;


    public ContainerStyle getStyle() {
        return style;
    }

    public OptsData getData() {
        return data;
    }

    public void setStyle(ContainerStyle style) {
        this.style = style;
    }

    public void setData(OptsData data) {
        this.data = data;
    }

    public static class ContainerStyle {


        public MarginStyle container;

        public MarginStyle getContainer() {
            return container;
        }

        public void setContainer(MarginStyle container) {
            this.container = container;
        }

        public static class MarginStyle {

            /**
             * Margins are primitive ints, so they read as 0 when never set.
             */
            public int marginBottom;
            public int marginTop;

            public int getMarginTop() {
                return marginTop;
            }

            public void setMarginTop(int marginTop) {
                this.marginTop = marginTop;
            }

            public int getMarginBottom() {
                return marginBottom;
            }

            public void setMarginBottom(int marginBottom) {
                this.marginBottom = marginBottom;
            }
        }
    }

    public static class OptsData {


        public BgOpts opts;

        public BgOpts getOpts() {
            return opts;
        }

        public void setOpts(BgOpts opts) {
            this.opts = opts;
        }

        /**
         * Background options; bg is the only value carried.
         */
        public static class BgOpts {
            public String bg;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }
        }

    }
}
