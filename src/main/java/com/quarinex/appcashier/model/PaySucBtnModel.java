package com.quarinex.appcashier.model;

/**
 * The coupon offered after payment, as a banner in the pay header or as a dialog.
 */
public class PaySucBtnModel {

    public static class CouponInfo {
        public String link;
        public String pic;

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }
    }
}
