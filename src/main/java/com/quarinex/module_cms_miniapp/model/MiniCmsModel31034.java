/*
 * Holds content for feature module 31034: a header with colours, a background, member text and a
 * member link, plus wallet, coupon and giftcard blocks that each carry a show flag. Wallet and
 * Coupon also carry a type string, which Gson's SerializedName reads from the JSON key "type" into
 * typeX. The style type comes from Cms4Model20013, and the accessors pass the public fields
 * through unchanged.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.google.gson.annotations.SerializedName;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsBaseModel;

@FeatureModule(moduleId = "31034")
public class MiniCmsModel31034 extends CmsBaseModel {

    public Data getData() {
        return data;
    }

    public Cms4Model20013.StyleEntity getStyle() {
        return style;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Cms4Model20013.StyleEntity style) {
        this.style = style;
    }

    public Data data;
    public Cms4Model20013.StyleEntity style;

    public static class Data {

        /**
         * Any of the four blocks may be null if the source omits it, so check before reading show,
         * link or typeX.
         */
        public Header header;
        public Wallet wallet;
        public Coupon coupon;
        public Giftcard giftcard;

        public Coupon getCoupon() {
            return coupon;
        }

        public Giftcard getGiftcard() {
            return giftcard;
        }

        public Header getHeader() {
            return header;
        }

        public Wallet getWallet() {
            return wallet;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public void setGiftcard(Giftcard giftcard) {
            this.giftcard = giftcard;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public void setWallet(Wallet wallet) {
            this.wallet = wallet;
        }


        public static class Giftcard {

            public String link;
            /**
             * A primitive boolean, so a flag missing from the source reads as false.
             */
            public boolean show;

            public String getLink() {
                return link;
            }

            public boolean isShow() {
                return show;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

        }


        public static class Coupon {

            /**
             * The JSON key is "type" while the Java field is typeX. Renaming the field does not
             * change the key, but changing the annotation value does.
             */
            @SerializedName("type")
            public String typeX;
            public boolean show;


            public String getTypeX() {
                return typeX;
            }

            public boolean isShow() {
                return show;
            }


            public void setShow(boolean show) {
                this.show = show;
            }

            public void setTypeX(String typeX) {
                this.typeX = typeX;
            }
        }


        public static class Wallet {

            /**
             * Uses the same mapping as Coupon: the JSON key "type" lands in typeX.
             */
            @SerializedName("type")
            public String typeX;
            public boolean show;

            public String getTypeX() {
                return typeX;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public void setTypeX(String typeX) {
                this.typeX = typeX;
            }
        }


        /**
         * All six values are kept as strings, colours included, and nothing here checks their
         * format.
         */
        public static class Header {

            public String memberArrow;
            public String memberInfo;
            public String levelColor;
            public String nameColor;
            public String memberLink;
            public String background;

            public String getBackground() {
                return background;
            }

            public String getLevelColor() {
                return levelColor;
            }

            public String getMemberArrow() {
                return memberArrow;
            }

            public String getMemberInfo() {
                return memberInfo;
            }

            public String getMemberLink() {
                return memberLink;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setLevelColor(String levelColor) {
                this.levelColor = levelColor;
            }

            public void setMemberArrow(String memberArrow) {
                this.memberArrow = memberArrow;
            }

            public void setMemberInfo(String memberInfo) {
                this.memberInfo = memberInfo;
            }

            public void setMemberLink(String memberLink) {
                this.memberLink = memberLink;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }
        }

    }

}
