/*
 * Holds a member's recharge options: user identity fields plus a list of rechargeable packages,
 * each with its own list of recharge rules, and both levels carry an isSelect flag. Selection is
 * resolved lazily: getSelectBean scans the packages for the first one flagged selected and caches
 * it in selectBean, and each package's getSelectRule does the same for its rules into selectRule.
 * Flags are changed through setSelect, so callers should update flags first and then call the
 * selection getters, which overwrite their cache only when they find a flagged entry. All types
 * are Serializable, so instances can go through Java serialization.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class PosRechargeModel implements BaseModel,Serializable{

    public String uid;
    public String userMobile;
    public String userName;
    public List<RechargeableListBean> rechargeableList;

    /**
     * Cache for the package last found selected by getSelectBean; it is public, so a direct write
     * here bypasses that scan.
     */
    public RechargeableListBean selectBean;

    public List<RechargeableListBean> getRechargeableList() {
        return rechargeableList;
    }

    /**
     * Returns the first package in list order whose isSelect is true and stores it in selectBean.
     * With a null or empty list, or with no flagged package, the field is left as it was, so the
     * result is whatever was found on an earlier call, or null if nothing ever was. Example: flags
     * false, true, true pick the second package.
     */
    public RechargeableListBean getSelectBean() {
        if (rechargeableList != null && !rechargeableList.isEmpty()){
            for (RechargeableListBean bean : rechargeableList){
                // The break keeps the earliest flagged package when more than one is flagged.
                if (bean.isSelect){
                    selectBean = bean;
                    break;
                }
            }
        }
        return selectBean;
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

    public void setRechargeableList(List<RechargeableListBean> rechargeableList) {
        this.rechargeableList = rechargeableList;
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

    /**
     * One purchased package that can be recharged, with order, package and stock details kept as
     * strings as received; prices here are strings, so any arithmetic must parse them first.
     */
    public static class RechargeableListBean implements BaseModel,Serializable{

        public String createTime;
        public String expireType;
        public String id;
        public String oriRechargePrice;
        public String orderCode;
        public String orderLineNum;
        public String pkgCode;
        public String pkgDesc;
        public String pkgName;
        public String pkgType;
        public String realEndUseTime;
        public String realPrice;
        public String rechargePrice;
        public String salesPin;
        public String salesPinName;
        public String serviceId;
        public String skuPic;
        public String stkId;
        public String stkType;
        public String virtualOrderNo;

        /**
         * Selection flag read by the outer getSelectBean; defaults to false.
         */
        public boolean isSelect;
        /**
         * Recharge rules offered for this package; getSelectRule picks among them by their own
         * isSelect flags.
         */
        public List<RechargeListBean> rechargeList;
        /**
         * Filled by getSelectRule, not by setRechargeList; replacing the list leaves the old rule
         * here until a new flagged rule is found.
         */
        public RechargeListBean selectRule;

        public String getCreateTime() {
            return createTime;
        }

        public String getExpireType() {
            return expireType;
        }

        public String getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderLineNum() {
            return orderLineNum;
        }

        public String getOriRechargePrice() {
            return oriRechargePrice;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getPkgDesc() {
            return pkgDesc;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public String getRealEndUseTime() {
            return realEndUseTime;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        /**
         * Same scan as getSelectBean, one level down: the first flagged rule wins and is cached,
         * and with no flagged rule the earlier cached rule, or null, is returned.
         */
        public RechargeListBean getSelectRule() {
            if (rechargeList != null && !rechargeList.isEmpty()){
                for (RechargeListBean bean : rechargeList){
                    if (bean.isSelect){
                        selectRule = bean;
                        break;
                    }
                }
            }
            return selectRule;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public String getStkId() {
            return stkId;
        }

        public String getStkType() {
            return stkType;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireType(String expireType) {
            this.expireType = expireType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderLineNum(String orderLineNum) {
            this.orderLineNum = orderLineNum;
        }

        public void setOriRechargePrice(String oriRechargePrice) {
            this.oriRechargePrice = oriRechargePrice;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setPkgDesc(String pkgDesc) {
            this.pkgDesc = pkgDesc;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public void setRealEndUseTime(String realEndUseTime) {
            this.realEndUseTime = realEndUseTime;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        /**
         * A new flag value takes effect on the next getSelectBean call; selectBean itself is not
         * touched here.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        public void setStkId(String stkId) {
            this.stkId = stkId;
        }

        public void setStkType(String stkType) {
            this.stkType = stkType;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }

        /**
         * One recharge rule of a package: price and time strings plus the sales person, with a
         * selection flag that the enclosing package's getSelectRule reads.
         */
        public static class RechargeListBean implements BaseModel,Serializable{

            public String givePrice;
            public String giveTime;
            public String id;
            public String renewPrice;
            public String saleMan;
            public String servicePkgMasId;
            /**
             * Defaults to false, so a freshly built rule is never picked until setSelect(true) is
             * called on it.
             */
            public boolean isSelect;

            public String getGivePrice() {
                return givePrice;
            }

            public String getGiveTime() {
                return giveTime;
            }

            public String getId() {
                return id;
            }

            public String getRenewPrice() {
                return renewPrice;
            }

            public String getSaleMan() {
                return saleMan;
            }

            public String getServicePkgMasId() {
                return servicePkgMasId;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setGivePrice(String givePrice) {
                this.givePrice = givePrice;
            }

            public void setGiveTime(String giveTime) {
                this.giveTime = giveTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRenewPrice(String renewPrice) {
                this.renewPrice = renewPrice;
            }

            public void setSaleMan(String saleMan) {
                this.saleMan = saleMan;
            }

            /**
             * Only this flag drives getSelectRule; several rules may be flagged at once, and the
             * earliest in the list then wins.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setServicePkgMasId(String servicePkgMasId) {
                this.servicePkgMasId = servicePkgMasId;
            }
        }
    }
}
