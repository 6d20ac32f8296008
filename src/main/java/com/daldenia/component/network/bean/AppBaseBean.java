/*
 * Response envelope whose code string decides the outcome: "0" means successful, "1024" is what
 * isExpireLogin reports, and any other code is neither.
 */
package com.daldenia.component.network.bean;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * The code and message every response of the component's services carries.
 */
public class AppBaseBean implements ExBaseEntity {

    public String code;
    public String message;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        // TextUtils.equals accepts null, so a missing code gives false from both checks.
        return TextUtils.equals("0", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }
}
