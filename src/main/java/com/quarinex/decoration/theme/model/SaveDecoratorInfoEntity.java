/*
 * Reply of the decoration save call, judged only by its code string.
 */
package com.quarinex.decoration.theme.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Answer of saving a decoration: code and message only, read like DecorationDataEntity's.
 */
public class SaveDecoratorInfoEntity implements ExBaseEntity {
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
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }

    @Override
    public boolean isSuccessful() {
        // Both "0" and "1001" count as success; TextUtils.equals accepts null, so a null code is
        // neither success nor expired login.
        return TextUtils.equals("0", code) || TextUtils.equals("1001", code);
    }
}
