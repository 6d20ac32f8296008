/*
 * Plain data holder for module 31036. Its data section holds one gift-card object with an on/off
 * flag and a link, and its style section holds container margins. The nested classes mirror the
 * sample JSON below, with each key as a public field plus a getter and setter, and no value is
 * derived.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.CmsBaseModel;

/**
 * 超级赠卡
 */
@FeatureModule(moduleId = "31036")
public class MiniCmsModel31036 extends CmsBaseModel {

    /**
     * data : {"giftCard":{"giftCardSwitch":true,"giftCardUrl":"https://www.baidu.com"}}
     * style : {"container":{"marginBottom":10,"marginTop":10}}
     */

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Style style;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Data {
        /**
         * giftCard : {"giftCardSwitch":true,"giftCardUrl":"https://www.baidu.com"}
         */

        public GiftCard giftCard;

        public GiftCard getGiftCard() {
            return giftCard;
        }

        public void setGiftCard(GiftCard giftCard) {
            this.giftCard = giftCard;
        }

        /**
         * The switch is a primitive boolean, so it reads false when never set; the URL is a plain
         * string with no format check.
         */
        public static class GiftCard {
            /**
             * giftCardSwitch : true
             * giftCardUrl : https://www.baidu.com
             */

            public boolean giftCardSwitch;
            public String giftCardUrl;

            /**
             * The boolean getter takes the is prefix, giving isGiftCardSwitch rather than
             * getGiftCardSwitch.
             */
            public boolean isGiftCardSwitch() {
                return giftCardSwitch;
            }

            public void setGiftCardSwitch(boolean giftCardSwitch) {
                this.giftCardSwitch = giftCardSwitch;
            }

            public String getGiftCardUrl() {
                return giftCardUrl;
            }

            public void setGiftCardUrl(String giftCardUrl) {
                this.giftCardUrl = giftCardUrl;
            }
        }
    }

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
         * This Margin is its own nested type, separate from the identically shaped Margin in the
         * model for 31035, so instances of one cannot be assigned to the other.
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
