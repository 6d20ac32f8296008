package banner;

import android.content.Context;

import app.common2.Logger;

import org.android.agoo.xiaomi.MiPushRegistar;

import push.PushCallback;
import push3.PushMetaUtils;

/**
 * Xiaomi push client: register hands the Xiaomi app id and key to the Xiaomi channel; the token
 * itself is reported by the Xiaomi receiver, so getToken returns null.
 */
public class BannerNotifier implements PushCallback {

    @Override
    public void register(Context context) {
        try {
            MiPushRegistar.register(context, PushMetaUtils.getXiaomiAppId(context), PushMetaUtils.getXiaomiAppKey(context));
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuu xiaomi注册失败", e);
        }
    }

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
}
