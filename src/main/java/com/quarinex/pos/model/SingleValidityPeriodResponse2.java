/*
 * Models a reply that lists validity batch results, possibly for several goods. Each result
 * carries a code and a description string, a goods code and a list of detail rows. Each row adds
 * department code and name, barcodes, a batch number, production and expiry dates, a source type,
 * a validity state and an integer amount. Unlike the single-result response model, the amount here
 * is returned exactly as stored, with no division.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * 根据门店id和货号查询货品班批信息
 */
public class SingleValidityPeriodResponse2 implements BaseModel,Serializable {

    /**
     * Has no default, so it is null until setResult is called; callers iterating it must check for
     * null first.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable,BaseModel {

        /**
         * A per-result status pair kept as plain strings; this class does not interpret either
         * value.
         */
        public String code;
        public String desc;
        public String goodsCode;
        /**
         * The getter and setter pass this list by reference, so callers share it with the bean
         * rather than working on a copy.
         */
        public List<DetailListBean> detailList;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public static class DetailListBean implements Serializable,BaseModel {

            /**
             * Returned unchanged by getAmount. Code that moves values between this row and the
             * single-result detail row must account for that row's division by 10000.
             */
            public int amount;

            public String barCode;
            public String deptCode;
            public String deptName;
            public String expirateDate;
            public String goodsCode;
            public String goodsName;
            public String productDate;
            public String sourceType;
            /**
             * valiBatchNum and validityBarCode are separate from barCode; this class stores all
             * three independently and does not relate them.
             */
            public String valiBatchNum;
            public String validityBarCode;
            /**
             * A String, so comparing it against a state value needs equals rather than ==.
             */
            public String validityState;

            /**
             * Initialized to 0 and only read or written through getCount and setCount; it is
             * independent of amount.
             */
            public int count=0;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public String getDeptCode() {
                return deptCode;
            }

            public void setDeptCode(String deptCode) {
                this.deptCode = deptCode;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getExpirateDate() {
                return expirateDate;
            }

            public void setExpirateDate(String expirateDate) {
                this.expirateDate = expirateDate;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getProductDate() {
                return productDate;
            }

            public void setProductDate(String productDate) {
                this.productDate = productDate;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getValiBatchNum() {
                return valiBatchNum;
            }

            public void setValiBatchNum(String valiBatchNum) {
                this.valiBatchNum = valiBatchNum;
            }

            public String getValidityBarCode() {
                return validityBarCode;
            }

            public void setValidityBarCode(String validityBarCode) {
                this.validityBarCode = validityBarCode;
            }

            public String getValidityState() {
                return validityState;
            }

            public void setValidityState(String validityState) {
                this.validityState = validityState;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
