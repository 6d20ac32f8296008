/*
 * Registers with the OPPO push service. register reads the app key and secret from metadata and
 * starts OppoPushUtils with registrationCallback. A result code of 0 passes the register ID to
 * PushServiceHolder.pushService.setAlias with type 3. Any other code is logged as a failure.
 * initialize only logs, setEnabled does nothing, and getToken returns null.
 */
package push.oppo;

import android.content.Context;

import app.common2.Logger;

import push4.PushServiceHolder;

import push.callback.DefaultRegisterCallback;
import push.callback.RegisterCallback;

import push.PushCallback;

import push3.PushMetaUtils;

import push.util.OppoPushUtils;

/**
 * oppo推送客户端
 *
 */
public class OppoPushClient implements PushCallback {
    @Override
    public void register(Context context) {
        try {
            final String appKey = PushMetaUtils.getOppoAppKey(context);
            final String appSecret = PushMetaUtils.getOppoAppSecret(context);
            // registrationCallback is an instance field initialized at construction, so it is
            // already set here even though it is declared below.
            OppoPushUtils.getInstance().init(context, appKey, appSecret, registrationCallback);
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuu oppo注册初始化失败", e);
        }
    }

    /**
     * 注册回调
     */
    public RegisterCallback registrationCallback = new DefaultRegisterCallback() {
        /**
         * 注册结果
         *
         * @param code     0表示成功，非0表示失败
         * @param registerID 成功时为注册ID，失败时为错误信息
         */
        @Override
        public void onRegistered(int code, String registerID) {
            // Per the callback contract, registerID holds the ID on code 0 and the error message
            // otherwise.
            if (code == 0) {
                try {
                    if (PushServiceHolder.pushService != null) {
                        // Skipped while pushService is null. Any throwable from setAlias is
                        // swallowed, so the success log below still runs.
                        PushServiceHolder.pushService.setAlias(registerID, 3);
                    }
                } catch (Throwable e) {   }
                Logger.info("uuuuuuuuuu oppo注册成功:registerId:" + registerID);
            } else {
                Logger.error("uuuuuuuuuu oppo注册失败:code=" + code + ",msg=" + registerID);
            }
        }
    };


    @Override
    public void initialize(Context activity) {
        Logger.info("uuuuuuuuuu KWOppoPush onActivityStart");
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    /**
     * Always null; the register ID goes only to setAlias and is not kept by this client.
     */
    @Override
    public String getToken() {
        return null;
    }
}
