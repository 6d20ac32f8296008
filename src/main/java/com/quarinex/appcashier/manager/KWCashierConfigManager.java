/*
 * Holds the CMS URL and platform id that the CmsConfig getters hand out. The only way to get an
 * instance is through the nested Builder, because the constructor is private. Callers set the
 * values with chained setters, then call build(), which checks them and copies them in.
 */
package com.quarinex.appcashier.manager;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import base.BaseModel;

import cashier.pay.CmsConfig;

public class KWCashierConfigManager implements CmsConfig, BaseModel {

    /**
     * Copied from Builder.url; the constructor maps the builder's url field to this one.
     */
    public String cmsUrl;
    public int platformId;

    private KWCashierConfigManager(Builder builder) {

        cmsUrl = builder.url;
        platformId = builder.platformId;

    }

    @Override
    public String getCmsUrl() {
        return cmsUrl;
    }

    @Override
    public int getPlatformId() {
        return platformId;
    }

    public static class Builder implements BaseModel{
        public String url;
        public int platformId;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            this.platformId = platformId;
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so an empty string also throws "url ==
         * null". A platformId that was never set keeps its default 0 and fails the second check.
         */
        public KWCashierConfigManager build(){

            if (TextUtils.isEmpty(url)) {
                throw new KidException("url == null");
            }

            if (platformId == 0){
                throw new KidException("platformId == 0");
            }
            return new KWCashierConfigManager(this);
        }
    }
}
