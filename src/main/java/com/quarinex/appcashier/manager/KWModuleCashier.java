/*
 * Collects the cashier's URLs, platform id, display values, an extra payer and an account into one
 * CashierConfig that the rest of the cashier reads through getters. Instances come only from
 * Builder.build(), which requires eight URLs and a non-zero platform id. It also hands web-page
 * URLs to the Alipay SDK's PayTask and reloads the given WebView with the return URL the SDK
 * reports.
 */
package com.quarinex.appcashier.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.ColorInt;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.quarinex.component.function.net.KidException;

import base.BaseModel;

import cashier.pay.CashierConfig;
import cashier.pay.CashierPayer;
import cashier.pay.UserAccount;

public class KWModuleCashier implements CashierConfig, BaseModel {

    /**
     * Every field below is a public copy of the matching Builder field, taken once in the
     * constructor.
     */
    public String cmsUrl;
    public String queryUrl;
    public String payUrl;
    public String paySuccessNoticeUrl;
    public String redPacketInfoUrl;
    public String shareBtnAfterPayUrl;
    public String queryOrderDetailsUrl;
    public String bxhGetVerificationCodeUrl;
    public int platformId;
    public @ColorInt
    int sumTextColor;
    /**
     * This field and confirmBgDrawable are plain ints that build() never checks, so they stay 0
     * unless their setters are called.
     */
    public int selectIconDrawable;
    public int confirmBgDrawable;
    /**
     * This field and cashierAuthAccount may be null, because build() does not check them.
     */
    public CashierPayer kwExtraCashierPayType;
    public UserAccount cashierAuthAccount;
    public boolean showTimeCount;
    /**
     * The two Drawables may be null, and showTimeCount and titleColor default to false and 0,
     * since build() skips them.
     */
    public Drawable themeDrawable;
    public Drawable backDrawable;
    public int titleColor;

    /**
     * Copies each field one for one. The builder's url becomes cmsUrl.
     */
    private KWModuleCashier(Builder builder) {

        cmsUrl = builder.url;
        queryUrl = builder.queryUrl;
        payUrl = builder.payUrl;
        paySuccessNoticeUrl = builder.paySuccessNoticeUrl;
        redPacketInfoUrl = builder.redPacketInfoUrl;
        shareBtnAfterPayUrl = builder.shareBtnAfterPayUrl;
        queryOrderDetailsUrl = builder.queryOrderDetailsUrl;
        bxhGetVerificationCodeUrl = builder.bxhGetVerificationCodeUrl;
        platformId = builder.platformId;
        sumTextColor = builder.sumTextColor;
        selectIconDrawable = builder.selectIconDrawable;
        confirmBgDrawable = builder.confirmBgDrawable;
        kwExtraCashierPayType = builder.kwExtraCashierPayType;
        cashierAuthAccount = builder.cashierAuthAccount;
        showTimeCount = builder.showTimeCount;
        themeDrawable = builder.themeDrawable;
        backDrawable = builder.backDrawable;
        titleColor = builder.titleColor;

    }

    @Override
    public Drawable getBackDrawable() {
        return backDrawable;
    }

    @Override
    public String getBxhGetVerificationCodeUrl() {
        return bxhGetVerificationCodeUrl;
    }

    @Override
    public UserAccount getCashierAuthAccount() {
        return cashierAuthAccount;
    }

    @Override
    public String getCmsUrl() {
        return cmsUrl;
    }

    @Override
    public int getConfirmBgDrawable() {
        return confirmBgDrawable;
    }

    @Override
    public CashierPayer getKwExtraCashierPayType() {
        return kwExtraCashierPayType;
    }

    @Override
    public String getPaySuccessNoticeUrl() {
        return paySuccessNoticeUrl;
    }

    @Override
    public String getPayUrl() {
        return payUrl;
    }

    @Override
    public int getPlatformId() {
        return platformId;
    }

    @Override
    public String getQueryOrderDetailsUrl() {
        return queryOrderDetailsUrl;
    }

    @Override
    public String getQueryUrl() {
        return queryUrl;
    }

    @Override
    public String getRedPacketInfoUrl() {
        return redPacketInfoUrl;
    }

    @Override
    public int getSelectIconDrawable() {
        return selectIconDrawable;
    }

    @Override
    public String getShareBtnAfterPayUrl() {
        return shareBtnAfterPayUrl;
    }

    @Override
    public int getSumTextColor() {
        return sumTextColor;
    }

    @Override
    public Drawable getThemeDrawable() {
        return themeDrawable;
    }

    @Override
    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public boolean isShowTimeCount() {
        return showTimeCount;
    }

    /**
     * Passes interceptUrl to the Alipay SDK. The result is the SDK's boolean for whether it
     * intercepted the URL. activity and webView are final because the anonymous callback and
     * Runnable capture them.
     */
    @Override
    public boolean kwInterruptUrlWithAlipay(final Activity activity, final WebView webView, String interceptUrl) {
        // A new PayTask is built around the given Activity on every call, so no task is kept
        // between calls.
        PayTask payTask = new PayTask(activity);
        // The SDK calls onPayResult later, after this method has already returned isIntercepted.
        boolean isIntercepted = payTask.payInterceptorWithUrl(interceptUrl, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // A null or empty return URL ends the callback without touching the WebView.
                final String url = result.getReturnUrl();
                if (!TextUtils.isEmpty(url)) {
                    // WebView methods must run on the UI thread, and the callback is not promised
                    // to arrive there. The load is therefore posted through the Activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }
            }
        });

        return isIntercepted;
    }

    /**
     * Mutable staging area whose fields mirror the outer class. Each setter returns this, so calls
     * can be chained before build().
     */
    public static class Builder implements BaseModel {
        /**
         * Becomes cmsUrl on the built object.
         */
        public String url;
        public String queryUrl;
        public String payUrl;
        public String paySuccessNoticeUrl;
        public String redPacketInfoUrl;
        public String shareBtnAfterPayUrl;
        public String queryOrderDetailsUrl;
        public String bxhGetVerificationCodeUrl;
        public int platformId;
        public @ColorInt
        int sumTextColor;
        public int selectIconDrawable;
        public int confirmBgDrawable;
        public CashierPayer kwExtraCashierPayType;
        public UserAccount cashierAuthAccount;
        public boolean showTimeCount;
        public Drawable themeDrawable;
        public Drawable backDrawable;
        public int titleColor;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
            return this;
        }

        public Builder setPayUrl(String payUrl) {
            this.payUrl = payUrl;
            return this;
        }

        public Builder setPaySuccessNoticeUrl(String paySuccessNoticeUrl) {
            this.paySuccessNoticeUrl = paySuccessNoticeUrl;
            return this;
        }

        public Builder setRedPacketInfoUrl(String redPacketInfoUrl) {
            this.redPacketInfoUrl = redPacketInfoUrl;
            return this;
        }

        public Builder setShareBtnAfterPayUrl(String shareBtnAfterPayUrl) {
            this.shareBtnAfterPayUrl = shareBtnAfterPayUrl;
            return this;
        }

        public Builder setQueryOrderDetailsUrl(String queryOrderDetailsUrl) {
            this.queryOrderDetailsUrl = queryOrderDetailsUrl;
            return this;
        }

        public Builder setBxhGetVerificationCodeUrl(String bxhGetVerificationCodeUrl) {
            this.bxhGetVerificationCodeUrl = bxhGetVerificationCodeUrl;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setSumTextColor(int sumTextColor) {
            this.sumTextColor = sumTextColor;
            return this;
        }

        public Builder setSelectIconDrawable(int selectIconDrawable) {
            this.selectIconDrawable = selectIconDrawable;
            return this;
        }

        public Builder setConfirmBgDrawable(int confirmBgDrawable) {
            this.confirmBgDrawable = confirmBgDrawable;
            return this;
        }

        public Builder setKwExtraCashierPayType(CashierPayer kwExtraCashierPayType) {
            this.kwExtraCashierPayType = kwExtraCashierPayType;
            return this;
        }

        public Builder setCashierAuthAccount(UserAccount cashierAuthAccount) {
            this.cashierAuthAccount = cashierAuthAccount;
            return this;
        }

        public Builder setShowTimeCount(boolean showTimeCount) {
            this.showTimeCount = showTimeCount;
            return this;
        }

        /**
         * Despite its name, this setter stores a Drawable in themeDrawable; no colour int is
         * involved.
         */
        public Builder setThemeColor(Drawable themeDrawable) {
            this.themeDrawable = themeDrawable;
            return this;
        }

        public Builder setBackDrawable(Drawable drawable) {
            this.backDrawable = drawable;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Checks run in a fixed order and the first failure throws, so a builder missing both
         * queryUrl and payUrl reports only "queryUrl == null". Each "== null" message also covers
         * empty strings. Only the eight URLs and platformId are required; the other fields pass
         * through with whatever value they hold.
         */
        public KWModuleCashier build() {

            if (TextUtils.isEmpty(url)) {
                throw new KidException("url == null");
            }
            if (TextUtils.isEmpty(queryUrl)) {
                throw new KidException("queryUrl == null");
            }
            if (TextUtils.isEmpty(payUrl)) {
                throw new KidException("payUrl == null");
            }
            if (TextUtils.isEmpty(paySuccessNoticeUrl)) {
                throw new KidException("paySuccessNoticeUrl == null");
            }
            if (TextUtils.isEmpty(redPacketInfoUrl)) {
                throw new KidException("redPacketInfoUrl == null");
            }
            if (TextUtils.isEmpty(shareBtnAfterPayUrl)) {
                throw new KidException("shareBtnAfterPayUrl == null");
            }
            if (TextUtils.isEmpty(queryOrderDetailsUrl)) {
                throw new KidException("queryOrderDetailsUrl == null");
            }
            if (TextUtils.isEmpty(bxhGetVerificationCodeUrl)) {
                throw new KidException("bxhGetVerificationCodeUrl == null");
            }
            // 0 is the int default, so leaving setPlatformId uncalled fails here.
            if (platformId == 0) {
                throw new KidException("platformId == 0");
            }

            return new KWModuleCashier(this);
        }
    }
}
