/*
 * Wraps password-expiry details in one nested Result object held by the result field. Result keeps
 * seven strings for strategy type, message and management strategy, expiry time, day count, last
 * change time and an expiry tip. Each has a direct getter and setter, with no parsing or
 * cross-checks.
 */
package com.quarinex.login.model;

import base.BaseModel;

public class PasswordExpireInfo implements BaseModel {

    /**
     * Null until set, so getResult().getExpireDays() on an unset wrapper throws
     * NullPointerException.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created on its own and then passed to setResult.
     */
    public static class Result implements BaseModel{

        public String pwdStrategyMsg;
        /**
         * expireTime, expireDays and lastModifyTime are stored independently as strings. Nothing
         * here derives one from another, so keeping them consistent is up to whoever sets them.
         */
        public String expireTime;
        public String pwdStrategyType;
        public String expireDays;
        public String pwdManagementStrategy;
        public String lastModifyTime;
        public String expiredTip;

        public String getPwdStrategyMsg() {
            return pwdStrategyMsg;
        }

        public void setPwdStrategyMsg(String pwdStrategyMsg) {
            this.pwdStrategyMsg = pwdStrategyMsg;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getPwdStrategyType() {
            return pwdStrategyType;
        }

        public void setPwdStrategyType(String pwdStrategyType) {
            this.pwdStrategyType = pwdStrategyType;
        }

        public String getExpireDays() {
            return expireDays;
        }

        public void setExpireDays(String expireDays) {
            this.expireDays = expireDays;
        }

        public String getPwdManagementStrategy() {
            return pwdManagementStrategy;
        }

        public void setPwdManagementStrategy(String pwdManagementStrategy) {
            this.pwdManagementStrategy = pwdManagementStrategy;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public String getExpiredTip() {
            return expiredTip;
        }

        public void setExpiredTip(String expiredTip) {
            this.expiredTip = expiredTip;
        }
    }
}
