/*
 * Holds a payment result as mutable fields, extending BaseQueryResultEntity. It carries amounts,
 * trade and merchant identifiers, states, and nested lists of fund channels, merchant discounts,
 * vouchers and wallet bonus details. The only logic is isTradeStateSuccessful, which compares
 * trade_state with a fixed string; everything else is a public field with a plain getter and
 * setter. The @SerializedName annotation marks the class for Gson, which by default matches JSON
 * keys to field names as written. pay_type, out_trade_no, fund_channel_list and
 * voucher_detail_list get non-null defaults, while merdiscountlist, wallet_bonus_detail and the
 * remaining strings stay null until set.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quarinex.common.model.BaseQueryResultEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * Being Serializable, an instance can be written with Java object serialization, which also walks
 * every list field and writes the elements it holds.
 */
public class PayResponseModel extends BaseQueryResultEntity implements Serializable {

    /**
     * 交易金额
     */
    public String total_fee;

    /**
     * 支付方式
     */
    public String pay_type = "";

    /**
     * 自定义的订单编号
     */
    public String out_trade_no = "";

    /**
     * 交易单号
     */
    public String trade_no;

    /**
     * 子商户id
     */
    public String sub_mch_id;

    /**
     * 商户ID
     */
    public String mch_id;

    /**
     * 随机串
     */
    public String nonce_str;
    /**
     * 签名
     */
    public String sign;

    /**
     * 支付金额
     */
    public String cash_fee;
    /**
     * sub_pay_type and sub_pay_type_name are independent fields; no method derives the name from
     * the code.
     */
    public String sub_pay_type;
    public String sub_pay_type_name;
    /**
     * trade_state is the only field isTradeStateSuccessful reads, and only the exact text SUCCESS
     * counts as success.
     */
    public String trade_state;
    public String time_end;
    /**
     * refund_fee, like total_fee and cash_fee, is a String, so any arithmetic needs parsing by the
     * caller and fails on null or non-numeric text.
     */
    public String refund_fee;
    /**
     * Starts empty so getFund_channel_list returns a non-null list until the setter passes null. A
     * list given to the setter replaces this one by reference.
     */
    public ArrayList<FundChannelListBean> fund_channel_list = new ArrayList<>();

    public String discount_goods_detail;
    @SerializedName("3rd_trade_no")
    public String _$3rd_trade_no;

    /**
     * isallaftersale is a String, not a boolean, so any test of it is a text comparison done by
     * the caller.
     */
    public String isallaftersale;
    /**
     * Has no initializer, so getMerdiscountlist returns null until a value is set; callers must
     * null-check before iterating.
     */
    public List<MerDiscountModel> merdiscountlist;
    /**
     * refund_state is kept apart from trade_state, and isTradeStateSuccessful ignores it.
     */
    public String refund_state;
    public String merdiscountamount;
    public String discountmode;
    public String buyer_logon_id;
    public String coupon_fee;
    public String account_name;
    public String out_refund_no;
    public String buyer_id;
    public String account_id;
    public String allaftersale_reason;

    /**
     * The element type is Object, so the list gives no typed access. When filled by Gson, such
     * elements come back as generic maps, lists, strings or numbers rather than a model class.
     */
    public ArrayList<Object> voucher_detail_list = new ArrayList<>();
    /**
     * Unlike fund_channel_list, this list has no initializer and is null until set.
     */
    public List<WalletBonusDetail> wallet_bonus_detail;
    /**
     * Defaults to 0, which cannot be told apart from an explicit 0 in the data.
     */
    public int wallet_bonus_type;

    /**
     * pay_type and out_trade_no start as empty strings, so these getters return "" rather than
     * null unless null is assigned.
     */
    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * TextUtils.equals is null-safe, so a null trade_state gives false instead of throwing. The
     * match is case-sensitive: SUCCESS gives true, while success or any other text gives false.
     */
    public boolean isTradeStateSuccessful() {
        return TextUtils.equals(trade_state, "SUCCESS");
    }

    /**
     * Returns the live list, so changes made through the result show up in this response.
     */
    public ArrayList<FundChannelListBean> getFund_channel_list() {
        return fund_channel_list;
    }

    public void setFund_channel_list(ArrayList<FundChannelListBean> fund_channel_list) {
        this.fund_channel_list = fund_channel_list;
    }

    /**
     * Returns the live list; its setter sits further down, next to the allaftersale_reason
     * accessors.
     */
    public ArrayList<Object> getVoucher_detail_list() {
        return voucher_detail_list;
    }

    public List<MerDiscountModel> getMerdiscountlist() {
        return merdiscountlist;
    }

    public void setMerdiscountlist(List<MerDiscountModel> merdiscountlist) {
        this.merdiscountlist = merdiscountlist;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getDiscount_goods_detail() {
        return discount_goods_detail;
    }

    public void setDiscount_goods_detail(String discount_goods_detail) {
        this.discount_goods_detail = discount_goods_detail;
    }

    public String getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getSub_pay_type() {
        return sub_pay_type;
    }

    public void setSub_pay_type(String sub_pay_type) {
        this.sub_pay_type = sub_pay_type;
    }

    public String getSub_pay_type_name() {
        return sub_pay_type_name;
    }

    public void setSub_pay_type_name(String sub_pay_type_name) {
        this.sub_pay_type_name = sub_pay_type_name;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getIsallaftersale() {
        return isallaftersale;
    }

    public void setIsallaftersale(String isallaftersale) {
        this.isallaftersale = isallaftersale;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String get_$3rd_trade_no() {
        return _$3rd_trade_no;
    }

    public void set_$3rd_trade_no(String _$3rd_trade_no) {
        this._$3rd_trade_no = _$3rd_trade_no;
    }

    public String getMerdiscountamount() {
        return merdiscountamount;
    }

    public void setMerdiscountamount(String merdiscountamount) {
        this.merdiscountamount = merdiscountamount;
    }

    public String getDiscountmode() {
        return discountmode;
    }

    public void setDiscountmode(String discountmode) {
        this.discountmode = discountmode;
    }

    public String getBuyer_logon_id() {
        return buyer_logon_id;
    }

    public void setBuyer_logon_id(String buyer_logon_id) {
        this.buyer_logon_id = buyer_logon_id;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public void setCoupon_fee(String coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getOut_refund_no() {
        return out_refund_no;
    }

    public void setOut_refund_no(String out_refund_no) {
        this.out_refund_no = out_refund_no;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public void setSub_mch_id(String sub_mch_id) {
        this.sub_mch_id = sub_mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    /**
     * allaftersale_reason has no link to isallaftersale; setting one leaves the other unchanged.
     */
    public void setAllaftersale_reason(String allaftersale_reason) {
        this.allaftersale_reason = allaftersale_reason;
    }

    public String getAllaftersale_reason() {
        return allaftersale_reason;
    }

    /**
     * Replaces the list by reference, and passing null drops the empty-list default so later reads
     * return null.
     */
    public void setVoucher_detail_list(ArrayList<Object> voucher_detail_list) {
        this.voucher_detail_list = voucher_detail_list;
    }

    public List<WalletBonusDetail> getWallet_bonus_detail() {
        return wallet_bonus_detail;
    }

    public void setWallet_bonus_detail(List<WalletBonusDetail> wallet_bonus_detail) {
        this.wallet_bonus_detail = wallet_bonus_detail;
    }

    public int getWallet_bonus_type() {
        return wallet_bonus_type;
    }

    public void setWallet_bonus_type(int wallet_bonus_type) {
        this.wallet_bonus_type = wallet_bonus_type;
    }

    /**
     * A coupon entry held in MerDiscountModel.couponlist. amount is a String like the other money
     * fields, and id and name are stored as given.
     */
    public static class PosMerCouponModel implements BaseModel {
        public String amount;
        public String name;
        public String id;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * A discount for one skuid within a tradeid, carrying its coupons. couponlist has no
     * initializer, so it is null until set, and discountamount is never checked against the coupon
     * amounts.
     */
    public static class MerDiscountModel implements BaseModel {
        public List<PosMerCouponModel> couponlist;
        public String discountamount;
        public String skuid;
        public String tradeid;

        public List<PosMerCouponModel> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<PosMerCouponModel> couponlist) {
            this.couponlist = couponlist;
        }

        public String getDiscountamount() {
            return discountamount;
        }

        public void setDiscountamount(String discountamount) {
            this.discountamount = discountamount;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getTradeid() {
            return tradeid;
        }

        public void setTradeid(String tradeid) {
            this.tradeid = tradeid;
        }
    }

    /**
     * One entry of fund_channel_list pairing a channel with a String amount; nothing here checks
     * that the amounts add up to total_fee.
     */
    public static class FundChannelListBean implements BaseModel {
        public String fund_channel;
        public String amount;

        public String getFund_channel() {
            return fund_channel;
        }

        public void setFund_channel(String fund_channel) {
            this.fund_channel = fund_channel;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * The only nested type that declares Serializable itself, alongside BaseModel. Every field,
     * including goodsNum and the prices, is a String, so counts and amounts need parsing before
     * use.
     */
    public static class WalletBonusDetail implements Serializable,BaseModel {
        public String bonusSharePrice;
        public String goodsBrand;
        public String goodsCategory;
        public String goodsExtraId;
        public String goodsId;
        public String goodsName;
        public String goodsNum;
        public String isCoupon;
        public String isDiscount;
        public String price;
        /**
         * bonusSharePrice and rechargeSharePrice are stored separately from price and unitPrice;
         * no method here derives one from the others.
         */
        public String rechargeSharePrice;
        public String skuId;
        public String unitPrice;

        public String getBonusSharePrice() {
            return bonusSharePrice;
        }

        public void setBonusSharePrice(String bonusSharePrice) {
            this.bonusSharePrice = bonusSharePrice;
        }

        public String getGoodsBrand() {
            return goodsBrand;
        }

        public void setGoodsBrand(String goodsBrand) {
            this.goodsBrand = goodsBrand;
        }

        public String getGoodsCategory() {
            return goodsCategory;
        }

        public void setGoodsCategory(String goodsCategory) {
            this.goodsCategory = goodsCategory;
        }

        public String getGoodsExtraId() {
            return goodsExtraId;
        }

        public void setGoodsExtraId(String goodsExtraId) {
            this.goodsExtraId = goodsExtraId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(String isCoupon) {
            this.isCoupon = isCoupon;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRechargeSharePrice() {
            return rechargeSharePrice;
        }

        public void setRechargeSharePrice(String rechargeSharePrice) {
            this.rechargeSharePrice = rechargeSharePrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
