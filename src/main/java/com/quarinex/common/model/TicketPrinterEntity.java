package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Answer to the ticket printer's lock request: code "0" means this terminal may print, "1024"
 * means expired login.
 */
public class TicketPrinterEntity implements ExBaseEntity {

    public String code;
    public String msg;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }
}
