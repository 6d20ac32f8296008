package push;

import android.content.Context;

import logging.Logger;

import pushbase.PushCallback;

import org.android.agoo.huawei.HuaWeiRegister;

/**
 * Only register does anything: init and setEnabled are empty and getToken always returns null.
 */
public class HuaweiPushClient implements PushCallback {

    @Override
    public void init(Context context) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void register(Context context) {
        Logger.info("uuuuuuuuuuuuuuu华为应用注册");
        HuaWeiRegister.register(context);
    }

}
