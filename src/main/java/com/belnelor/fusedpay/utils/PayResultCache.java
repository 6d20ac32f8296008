/*
 * Holds the latest payment outcome (return URL, error message, pay type) in a lazily created
 * process-wide instance that getInstance returns and clearInstance discards.
 */
package com.belnelor.fusedpay.utils;

/**
 *
 * 保存支付结果
 *
 * <p>
 * 说明:使用java自定义单例,
 * 这个类是保存支付结果数据的，全局可读写
 *
 */
public class PayResultCache {
    public String returnUrl = "";
    // 错误信息
    public String errorMsg = "";
    public String payType = "";
    public static PayResultCache instance;

    public static PayResultCache getInstance() {
        if (instance == null)
            instance = new PayResultCache();
        return instance;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Only nulls the static reference; the next getInstance builds a fresh object with empty
     * fields, while callers still holding the old one keep its values.
     */
    public void clearInstance() {
        instance = null;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * A null payType, or any value other than "3", gives false.
     */
    public boolean isPayTypeThree() {
        return "3".equals(payType);
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
