/*
 * Builds the body of a refund order as plain data. It holds header fields for the store, user and
 * refund, a list of payment flows, and a list of returned orders that each carry their own detail
 * lines. Callers fill it through setters or public fields, which share storage, and a JSON mapper
 * then writes the field names as keys. Every amount, time and code is a String, so no arithmetic
 * or parsing happens here and the text is passed on as given. Unlike the cart response, none of
 * these types implements Serializable.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

/**
 * A field left null, including either list, stays null in the object. Whether it is written as
 * JSON null or left out depends on the serializer: Gson omits nulls unless serializeNulls is
 * enabled.
 */
public class RefundOrderRequest implements BaseModel {

    public String createPin;
    public String createPinName;
    /**
     * createTime and refundTime are free text, so their format must match whatever the receiving
     * side parses. Nothing here checks them.
     */
    public String createTime;
    public String refundDealCode;
    public String refundTime;
    /**
     * A refund trade number appears here, on each ReturnOrderListBean, and as refundDetailTradeNum
     * on each detail line. No code here keeps the three consistent.
     */
    public String refundTradeNum;
    public String storeCode;
    public String storeName;
    public String uid;
    public String userMobile;
    public String userName;
    public String userNickname;
    /**
     * Payment flows and returned orders are independent lists. Nothing here ties a flow to an
     * order or checks that flow amounts add up to the refund amounts.
     */
    public List<RefundOrderPayFlowListBean> refundOrderPayFlowList;
    public List<ReturnOrderListBean> returnOrderList;

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRefundDealCode() {
        return refundDealCode;
    }

    public List<RefundOrderPayFlowListBean> getRefundOrderPayFlowList() {
        return refundOrderPayFlowList;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundTradeNum() {
        return refundTradeNum;
    }

    public List<ReturnOrderListBean> getReturnOrderList() {
        return returnOrderList;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRefundDealCode(String refundDealCode) {
        this.refundDealCode = refundDealCode;
    }

    /**
     * Keeps the caller's list, not a copy, so items added to it afterwards are still included when
     * the request is serialized.
     */
    public void setRefundOrderPayFlowList(List<RefundOrderPayFlowListBean> refundOrderPayFlowList) {
        this.refundOrderPayFlowList = refundOrderPayFlowList;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundTradeNum(String refundTradeNum) {
        this.refundTradeNum = refundTradeNum;
    }

    public void setReturnOrderList(List<ReturnOrderListBean> returnOrderList) {
        this.returnOrderList = returnOrderList;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * One returned order, identified by dealCode. Its salesPin and salesPinName are repeated on
     * each detail line, and nothing here keeps the two levels in step.
     */
    public static class ReturnOrderListBean implements BaseModel {

        public String dealCode;
        /**
         * A String amount, so any sum across detail lines must be computed by the caller after
         * parsing the text.
         */
        public String refundSubAmount;
        public String refundTradeNum;
        public String salesPin;
        public String salesPinName;
        public List<ReturnOrderDetailListBean> returnOrderDetailList;

        public String getDealCode() {
            return dealCode;
        }

        public String getRefundSubAmount() {
            return refundSubAmount;
        }

        public String getRefundTradeNum() {
            return refundTradeNum;
        }

        public List<ReturnOrderDetailListBean> getReturnOrderDetailList() {
            return returnOrderDetailList;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setRefundSubAmount(String refundSubAmount) {
            this.refundSubAmount = refundSubAmount;
        }

        public void setRefundTradeNum(String refundTradeNum) {
            this.refundTradeNum = refundTradeNum;
        }

        public void setReturnOrderDetailList(List<ReturnOrderDetailListBean> returnOrderDetailList) {
            this.returnOrderDetailList = returnOrderDetailList;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        /**
         * One returned item line, tied to its order only by being nested in returnOrderDetailList.
         * skuId and orderLineNum are kept as strings with no format check.
         */
        public static class ReturnOrderDetailListBean implements BaseModel {

            public String buyType;
            public String detailSalePrice;
            public String extenalId;
            public String orderLineNum;
            public String refundDetailSubAmount;
            public String refundDetailTradeNum;
            public String salesPin;
            public String salesPinName;
            public String skuId;

            public String getBuyType() {
                return buyType;
            }

            public String getDetailSalePrice() {
                return detailSalePrice;
            }

            public String getExtenalId() {
                return extenalId;
            }

            public String getOrderLineNum() {
                return orderLineNum;
            }

            public String getRefundDetailSubAmount() {
                return refundDetailSubAmount;
            }

            public String getRefundDetailTradeNum() {
                return refundDetailTradeNum;
            }

            public String getSalesPin() {
                return salesPin;
            }

            public String getSalesPinName() {
                return salesPinName;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setDetailSalePrice(String detailSalePrice) {
                this.detailSalePrice = detailSalePrice;
            }

            public void setExtenalId(String extenalId) {
                this.extenalId = extenalId;
            }

            public void setOrderLineNum(String orderLineNum) {
                this.orderLineNum = orderLineNum;
            }

            public void setRefundDetailSubAmount(String refundDetailSubAmount) {
                this.refundDetailSubAmount = refundDetailSubAmount;
            }

            public void setRefundDetailTradeNum(String refundDetailTradeNum) {
                this.refundDetailTradeNum = refundDetailTradeNum;
            }

            public void setSalesPin(String salesPin) {
                this.salesPin = salesPin;
            }

            public void setSalesPinName(String salesPinName) {
                this.salesPinName = salesPinName;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }

    /**
     * One payment movement of the refund. Its amount is text like every other amount here, and
     * payType and payCode pass through unchecked.
     */
    public static class RefundOrderPayFlowListBean implements BaseModel {

        public String amount;
        public String flowNo;
        public String payCode;
        public String payName;
        public String payNo;
        public String payType;

        public String getAmount() {
            return amount;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayType() {
            return payType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
