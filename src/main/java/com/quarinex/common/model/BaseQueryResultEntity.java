package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Answer of the payment gateway. return_code "SUCCESS" means the call went through (its text is
 * return_msg); result_code "SUCCESS" means the business succeeded, else err_code and err_code_des
 * say why.
 */
public class BaseQueryResultEntity implements ExBaseEntity {

    public String return_code;
    public String return_msg;
    public String result_code;
    public String err_code;
    public String err_code_des;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("SUCCESS", return_code);
    }

    public boolean isResultSuccessful() {
        return TextUtils.equals("SUCCESS", result_code);
    }

    /** The gateway has no login of its own to expire. */
    @Override
    public boolean isExpireLogin() {
        return false;
    }

    /** return_code when the call failed, else err_code (null when the business succeeded). */
    @Override
    public String getCode() {
        return isSuccessful() ? err_code : return_code;
    }

    @Override
    public String getMessage() {
        return isSuccessful() ? err_code_des : return_msg;
    }
}
