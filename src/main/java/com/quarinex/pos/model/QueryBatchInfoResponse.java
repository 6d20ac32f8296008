/*
 * Holds the reply to a batch-information lookup: a result list of QueryBatchInfo entries. Each
 * entry describes one stock batch for a goods code, with its bill number, returnable quantity,
 * current deposit amount and several 0/1 flags. Both classes are Serializable, result is declared
 * as ArrayList, and every entry field is a String. An instance with its entries can therefore pass
 * through Java serialization.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class QueryBatchInfoResponse implements BaseModel, Serializable {

    /**
     * Starts as an empty list, so getResult() is non-null until setResult(null) is called. The
     * declared type is ArrayList rather than List, so setResult accepts only that class or its
     * subclasses.
     */
    public ArrayList<QueryBatchInfo> result = new ArrayList<>();

    public ArrayList<QueryBatchInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<QueryBatchInfo> result) {
        this.result = result;
    }

    /**
     * One batch entry. Flags such as isBatchNum, isDepAmount, isExpirateDate and isProductDate are
     * text, so a test must compare strings, for example "1".equals(isBatchNum). That form also
     * returns false instead of failing when the flag is null.
     */
    public static class QueryBatchInfo implements BaseModel, Serializable {
        /**
         * accDate : 库龄扩展字段1
         * billNumber : 入库流水号
         * canReturnAmount : 可退数量
         * currentDepAmount : 当前存储金额
         * goodsCode : goodsCode
         * insideId : sku内码ID
         * isBatchNum : 批次商品标识0 1
         * isDepAmount : 押金标识0 1
         * isExpirateDate : 效期商品标识0 1
         * isProductDate : 生产日期标识0,1
         * rSAmountCType : 押金类别
         */

        public String accDate;
        public String billNumber;
        /**
         * Held as text. This class does not check it against any other quantity, and callers must
         * parse it before doing arithmetic.
         */
        public String canReturnAmount;
        public String currentDepAmount;
        public String goodsCode;
        public String insideId;
        public String isBatchNum;
        public String isDepAmount;
        public String isExpirateDate;
        public String isProductDate;
        /**
         * Its accessors are spelled getrSAmountCType and setrSAmountCType. Under JavaBeans naming
         * the getter maps to the property rSAmountCType, and renaming it to getRSAmountCType would
         * map it to RSAmountCType instead.
         */
        public String rSAmountCType;

        public String getAccDate() {
            return accDate;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getCanReturnAmount() {
            return canReturnAmount;
        }

        public String getCurrentDepAmount() {
            return currentDepAmount;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getInsideId() {
            return insideId;
        }

        public String getIsBatchNum() {
            return isBatchNum;
        }

        public String getIsDepAmount() {
            return isDepAmount;
        }

        public String getIsExpirateDate() {
            return isExpirateDate;
        }

        public String getIsProductDate() {
            return isProductDate;
        }

        public String getrSAmountCType() {
            return rSAmountCType;
        }

        public void setAccDate(String accDate) {
            this.accDate = accDate;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setCanReturnAmount(String canReturnAmount) {
            this.canReturnAmount = canReturnAmount;
        }

        public void setCurrentDepAmount(String currentDepAmount) {
            this.currentDepAmount = currentDepAmount;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setInsideId(String insideId) {
            this.insideId = insideId;
        }

        public void setIsBatchNum(String isBatchNum) {
            this.isBatchNum = isBatchNum;
        }

        public void setIsDepAmount(String isDepAmount) {
            this.isDepAmount = isDepAmount;
        }

        public void setIsExpirateDate(String isExpirateDate) {
            this.isExpirateDate = isExpirateDate;
        }

        public void setIsProductDate(String isProductDate) {
            this.isProductDate = isProductDate;
        }

        public void setrSAmountCType(String rSAmountCType) {
            this.rSAmountCType = rSAmountCType;
        }
    }
}
