/*
 * Plain data holder for module 31035. Its data section holds header image references, a template
 * value and a theme of colour strings, and its style section holds container margins. Each nested
 * static class mirrors one JSON object in the sample below, with one public field and a matching
 * getter and setter per key. Nothing is computed: every getter returns its field unchanged.
 * Callers therefore have to handle a null section or value whenever the input left that key out.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.CmsBaseModel;

/**
 * Binds the class to module id 31035 through FeatureModule; the id is given as a string, not a
 * number.
 */
@FeatureModule(moduleId = "31035")
public class MiniCmsModel31035 extends CmsBaseModel {

    /**
     * data : {"header":{"backgroundImage":"xxx.png","template":"1","qrcodeIcon":"xxxx.png"},"theme":{"labelBg":"#ffff00","labelTextColor":"#000000","infoTextColor":"#ff0000","infoNumColor":"#0000ff","lineBg":"#ff0000","lineColor":"#000000"}}
     * style : {"container":{"marginBottom":10,"marginTop":10}}
     */

    public Data data;

    /**
     * Returns the data section as stored, which stays null until it is set or filled from input.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The style section sits at the same level as data, even though it is declared after the data
     * accessors.
     */
    public Style style;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Groups the header and theme sub-objects of the data section; either one can be null on its
     * own.
     */
    public static class Data {
        /**
         * header : {"backgroundImage":"xxx.png","template":"1","qrcodeIcon":"xxxx.png"}
         * theme : {"labelBg":"#ffff00","labelTextColor":"#000000","infoTextColor":"#ff0000","infoNumColor":"#0000ff","lineBg":"#ff0000","lineColor":"#000000"}
         */

        public Header header;
        public Theme theme;

        public Header getHeader() {
            return header;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public Theme getTheme() {
            return theme;
        }

        public void setTheme(Theme theme) {
            this.theme = theme;
        }

        /**
         * Image references and the template value are all kept as strings, so a template such as
         * "1" has to be compared as a string rather than as an int.
         */
        public static class Header {
            /**
             * backgroundImage : xxx.png
             * template : 1
             * qrcodeIcon : xxxx.png
             */

            public String backgroundImage;
            public String template;
            public String qrcodeIcon;

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public void setBackgroundImage(String backgroundImage) {
                this.backgroundImage = backgroundImage;
            }

            public String getTemplate() {
                return template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }

            public String getQrcodeIcon() {
                return qrcodeIcon;
            }

            public void setQrcodeIcon(String qrcodeIcon) {
                this.qrcodeIcon = qrcodeIcon;
            }
        }

        /**
         * Colours are kept as raw strings such as "#ffff00", with no parsing or checking here, so
         * a malformed value reaches whatever reads it unchanged. labelArrow and normalTextColor
         * appear in this class's key list but not in the data sample above, so they can be null
         * when input follows that sample.
         */
        public static class Theme {
            /**
             * labelBg : #ffff00
             * labelTextColor : #000000
             * labelArrow : #000000
             * infoTextColor : #ff0000
             * infoNumColor : #0000ff
             * lineBg : #ff0000
             * lineColor : #000000
             * normalTextColor: #65c2ff
             */

            public String labelBg;
            public String labelTextColor;
            public String labelArrow;
            public String infoTextColor;
            public String infoNumColor;
            /**
             * lineBg and lineColor are separate keys, so one can be set while the other stays
             * null.
             */
            public String lineBg;
            public String lineColor;
            public String normalTextColor;

            public String getLabelBg() {
                return labelBg;
            }

            public void setLabelBg(String labelBg) {
                this.labelBg = labelBg;
            }

            public String getLabelTextColor() {
                return labelTextColor;
            }

            public void setLabelTextColor(String labelTextColor) {
                this.labelTextColor = labelTextColor;
            }

            public String getLabelArrow() {
                return labelArrow;
            }

            public void setLabelArrow(String labelArrow) {
                this.labelArrow = labelArrow;
            }

            public String getInfoTextColor() {
                return infoTextColor;
            }

            public void setInfoTextColor(String infoTextColor) {
                this.infoTextColor = infoTextColor;
            }

            public String getInfoNumColor() {
                return infoNumColor;
            }

            public void setInfoNumColor(String infoNumColor) {
                this.infoNumColor = infoNumColor;
            }

            public String getLineBg() {
                return lineBg;
            }

            public void setLineBg(String lineBg) {
                this.lineBg = lineBg;
            }

            public String getLineColor() {
                return lineColor;
            }

            public void setLineColor(String lineColor) {
                this.lineColor = lineColor;
            }

            public String getNormalTextColor() {
                return normalTextColor;
            }

            public void setNormalTextColor(String normalTextColor) {
                this.normalTextColor = normalTextColor;
            }
        }
    }

    /**
     * Only the container margins are modelled in this style section.
     */
    public static class Style {
        /**
         * container : {"marginBottom":10,"marginTop":10}
         */

        public Margin container;

        public Margin getContainer() {
            return container;
        }

        public void setContainer(Margin container) {
            this.container = container;
        }

        /**
         * Margins are primitive ints, so an unset margin reads 0 rather than null; the sample
         * gives 10 for both.
         */
        public static class Margin {
            /**
             * marginBottom : 10
             * marginTop : 10
             */

            public int marginBottom;
            public int marginTop;

            public int getMarginBottom() {
                return marginBottom;
            }

            public void setMarginBottom(int marginBottom) {
                this.marginBottom = marginBottom;
            }

            public int getMarginTop() {
                return marginTop;
            }

            public void setMarginTop(int marginTop) {
                this.marginTop = marginTop;
            }
        }
    }
}
