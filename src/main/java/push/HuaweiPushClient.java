package push;

import android.content.Context;

import app.common2.Logger;

import push.PushCallback;

import org.android.agoo.huawei.HuaWeiRegister;

/**
 * Only register does anything: initialize and setEnabled are empty and getToken always returns null.
 */
public class HuaweiPushClient implements PushCallback {

    @Override
    public void initialize(Context context) {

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
