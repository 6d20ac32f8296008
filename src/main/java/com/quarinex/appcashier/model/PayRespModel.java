package com.quarinex.appcashier.model;

/**
 * Answer of the pay request. errno 0 is accepted, 1 bad parameters, 1024 login expired. On
 * acceptance coupon and cash are the coupon and cash parts (fen), reserve the payment id, and
 * data what the pay channel needs.
 */
public class PayRespModel {

    public int errno;
    public String errmsg;
    public String reserve;
    public int coupon;
    public int cash;
    public PayData data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getReserve() {
        return reserve;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getCash() {
        return cash;
    }

    public PayData getData() {
        return data;
    }

    /**
     * content is the channel's payload (for the bank page its HTML, for UnionPay the trade
     * number); the order and partner ids and the amount still to pay go with it.
     */
    public static class PayData {
        public String content;
        public String orderId;
        public String partId;
        public int needPay;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public void setNeedPay(int needPay) {
            this.needPay = needPay;
        }
    }
}
