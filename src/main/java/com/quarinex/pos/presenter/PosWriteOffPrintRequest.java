/*
 * Request body for the write-off receipt print call, filled by PosWriteOffPresenter.getPrinteText
 * and sent to the print endpoint. Every value is a String, already formatted by the presenter, and
 * there is one DetailBean per selected item of a selected row. The class only carries data through
 * getters and setters.
 */
package com.quarinex.pos.presenter;

import java.util.List;

import base.BaseModel;

public class PosWriteOffPrintRequest implements BaseModel {

    public String nodeCode;
    /**
     * Bill number taken from the presenter's useNo; null if none was fetched.
     */
    public String billcode;
    public String uid;
    /**
     * The stored default salesperson name and code, joined by a hyphen.
     */
    public String salesPin;
    /**
     * Sum of the counts of all detail lines, e.g. "3" for counts 2 and 1.
     */
    public String serviceItemsSumConNum;
    /**
     * Sum of card price times count over all lines, formatted with fenToYuan.
     */
    public String serviceItemsSumAmount;
    /**
     * Platform number taken from the logged-in session.
     */
    public String _platform_num;
    public List<DetailBean> detail;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSalesPin() {
        return salesPin;
    }

    public void setSalesPin(String salesPin) {
        this.salesPin = salesPin;
    }

    public String getServiceItemsSumConNum() {
        return serviceItemsSumConNum;
    }

    public void setServiceItemsSumConNum(String serviceItemsSumConNum) {
        this.serviceItemsSumConNum = serviceItemsSumConNum;
    }

    public String getServiceItemsSumAmount() {
        return serviceItemsSumAmount;
    }

    public void setServiceItemsSumAmount(String serviceItemsSumAmount) {
        this.serviceItemsSumAmount = serviceItemsSumAmount;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One printed line for a selected item of a selected package row.
     */
    public static class DetailBean implements BaseModel {

        public String serviceItemsName;
        public String serviceItemsType;
        public String serviceItemsCardPrice;
        /**
         * The count used in this write-off, as a string.
         */
        public String serviceItemsConNum;
        /**
         * Either a remaining count or amount as a number string, or a fixed label for pkgType 4
         * items whose useType is not 3.
         */
        public String serviceItemsRemainNum;
        /**
         * Card price times count, formatted with fenToYuan.
         */
        public String serviceItemsAmount;
        /**
         * An empty string rather than null when the item has no salesperson; the same holds for
         * the code below.
         */
        public String serviceItemssalesPinName;
        public String serviceItemssalesCode;

        public String getServiceItemsName() {
            return serviceItemsName;
        }

        public void setServiceItemsName(String serviceItemsName) {
            this.serviceItemsName = serviceItemsName;
        }

        public String getServiceItemsType() {
            return serviceItemsType;
        }

        public void setServiceItemsType(String serviceItemsType) {
            this.serviceItemsType = serviceItemsType;
        }

        public String getServiceItemsCardPrice() {
            return serviceItemsCardPrice;
        }

        public void setServiceItemsCardPrice(String serviceItemsCardPrice) {
            this.serviceItemsCardPrice = serviceItemsCardPrice;
        }

        public String getServiceItemsConNum() {
            return serviceItemsConNum;
        }

        public void setServiceItemsConNum(String serviceItemsConNum) {
            this.serviceItemsConNum = serviceItemsConNum;
        }

        public String getServiceItemsRemainNum() {
            return serviceItemsRemainNum;
        }

        public void setServiceItemsRemainNum(String serviceItemsRemainNum) {
            this.serviceItemsRemainNum = serviceItemsRemainNum;
        }

        public String getServiceItemsAmount() {
            return serviceItemsAmount;
        }

        public void setServiceItemsAmount(String serviceItemsAmount) {
            this.serviceItemsAmount = serviceItemsAmount;
        }

        public String getServiceItemssalesPinName() {
            return serviceItemssalesPinName;
        }

        public void setServiceItemssalesPinName(String serviceItemssalesPinName) {
            this.serviceItemssalesPinName = serviceItemssalesPinName;
        }

        public String getServiceItemssalesCode() {
            return serviceItemssalesCode;
        }

        public void setServiceItemssalesCode(String serviceItemssalesCode) {
            this.serviceItemssalesCode = serviceItemssalesCode;
        }
    }
}
