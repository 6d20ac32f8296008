/*
 * Carries one page of post-payment recommendations fetched by CashierPresenter.getPayRecommend. It
 * also defines the rows around that page on the result screen. PayModelStub, RecommendModelTip and
 * RecommendModelEnd are OrderProvider rows whose getOrder values are 9, 11 and 12. RedShareInfo is
 * parsed from the answer in getRedInfo, and its texts and big picture feed RedShareDialog.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

import com.quarinex.component.view.recommend.RecommendModel;

import java.util.List;

/**
 * A page of goods recommended after payment: count is the total the server can give, msgid tags
 * the page for exposure reports.
 */
public class RecommendRespModel {

    /**
     * The server's total, not the size of rmdlist, which holds one page only.
     */
    public int count;
    public String msgid;
    /**
     * getPayRecommend treats a null list as a failed load and fails the callback with "rmdlist ==
     * null".
     */
    public List<RecommendModel> rmdlist;

    public int getCount() {
        return count;
    }

    public String getMsgid() {
        return msgid;
    }

    public List<RecommendModel> getRmdlist() {
        return rmdlist;
    }

    /**
     * The paid order shown above the recommendations (amounts in fen, time in ms).
     */
    public static class PayModelStub implements OrderProvider {
        public String ordercode;
        /**
         * price, payment and discount are stored as given. Nothing here checks that price minus
         * discount equals payment.
         */
        public int price;
        public int payment;
        public int discount;
        public long time;
        /**
         * The coupon, red-packet and consultant parts start as null and stay null unless their
         * setters are called.
         */
        public PaySucBtnModel.CouponInfo couponInfo;
        public RedShareInfo redShareInfo;
        public CashierPaySuccessDianZongModel cashierPaySuccessDianZongModel;

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public PaySucBtnModel.CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(PaySucBtnModel.CouponInfo couponInfo) {
            this.couponInfo = couponInfo;
        }

        public RedShareInfo getRedShareInfo() {
            return redShareInfo;
        }

        public void setRedShareInfo(RedShareInfo redShareInfo) {
            this.redShareInfo = redShareInfo;
        }

        public CashierPaySuccessDianZongModel getCashierPaySuccessDianZongModel() {
            return cashierPaySuccessDianZongModel;
        }

        public void setCashierPaySuccessDianZongModel(CashierPaySuccessDianZongModel cashierPaySuccessDianZongModel) {
            this.cashierPaySuccessDianZongModel = cashierPaySuccessDianZongModel;
        }

        @Override
        public int getOrder() {
            // Order value 9, below the tip row (11) and the end row (12).
            return 9;
        }
    }

    public static class RecommendModelTip implements OrderProvider {
        @Override
        public int getOrder() {
            // The same order value, 11, that XbAmountModel rows return.
            return 11;
        }
    }

    public static class RecommendModelEnd implements OrderProvider {
        @Override
        public int getOrder() {
            // The highest order value in this file, 12.
            return 12;
        }
    }

    /**
     * The red packet the payer may share: its texts, pictures and the mini-program link data.
     */
    public static class RedShareInfo {
        public String title;
        public String content;
        /**
         * getRedInfo passes title, content, link, icon and bigIcon on to the screen's dialog.
         * image, cid and token stay only on the stored info.
         */
        public String link;
        public String icon;
        public String bigIcon;
        public String image;
        public String cid;
        public String token;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public String getBigIcon() {
            return bigIcon;
        }

        public String getImage() {
            return image;
        }

        public String getCid() {
            return cid;
        }

        public String getToken() {
            return token;
        }
    }
}
