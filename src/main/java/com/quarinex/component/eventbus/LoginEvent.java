/*
 * An event that carries a type, an int code and a merchant flag. The three-argument constructor
 * chains to the two-argument one and then sets merchant, which otherwise stays false.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class LoginEvent extends BaseEvent {

    public int code;
    public boolean merchant;

    public LoginEvent(int type, int code) {
        super(type);
        this.code = code;
    }

    public LoginEvent(int type, int code, boolean merchant) {
        this(type, code);
        setMerchant(merchant);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isMerchant() {
        return merchant;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }
}
