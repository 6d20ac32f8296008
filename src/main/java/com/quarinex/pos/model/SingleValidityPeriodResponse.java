/*
 * Models the reply to a single validity-period query. It holds one result with a goods code, an
 * integer batch flag and a list of detail rows. Each row describes a batch with its number,
 * production and expiry date strings, goods name and an amount. Values are returned as stored,
 * except that the amount getter rescales.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class SingleValidityPeriodResponse implements Serializable,BaseModel {

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable,BaseModel {

        public String goodsCode;
        public int isBatchNumGoods;
        /**
         * The getter returns this list itself, so changes a caller makes show up in the bean. It
         * stays null until set.
         */
        public List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public int getIsBatchNumGoods() {
            return isBatchNumGoods;
        }

        public void setIsBatchNumGoods(int isBatchNumGoods) {
            this.isBatchNumGoods = isBatchNumGoods;
        }

        public static class DetailBean implements Serializable,BaseModel {

            public int amount;
            public String batchNum;
            public String expirateDate;
            public String goodsCode;
            public String goodsName;
            public String productDate;
            /**
             * Starts at 0 and is changed only through setCount; nothing here links it to amount.
             */
            public int count=0;

            /**
             * Integer division by 10000 truncates toward zero. For example, a stored 25000 gives 2
             * and -15000 gives -1, while the public field keeps the raw 25000.
             */
            public int getAmount() {
                return amount/10000;
            }

            /**
             * Stores the raw, unscaled value, so a setAmount then getAmount round trip returns the
             * same number only when it is 0.
             */
            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
