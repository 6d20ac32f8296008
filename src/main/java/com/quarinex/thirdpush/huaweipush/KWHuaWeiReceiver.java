/*
 * Extends the base receiver's message and token callbacks, always calling the superclass first.
 * onPushMsg decodes the payload as UTF-8 and hands non-empty text to SpeechPushHandler. onToken,
 * only in the main process and only for a non-empty token, reports the token through a new
 * NotifManager tagged "HW_TOKEN" and passes it to the shared push service's setAlias with 2.
 * Exceptions in either added step are caught and logged, so they never escape the callback.
 */
package com.quarinex.thirdpush.huaweipush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.common2.Logger;

import com.taobao.accs.utl.UtilityImpl;

import org.android.agoo.control.NotifManager;
import org.android.agoo.huawei.HuaWeiReceiver;

import push3.SpeechPushHandler;

import push4.PushServiceHolder;

public class KWHuaWeiReceiver extends HuaWeiReceiver {
    @Override
    public void onPushMsg(Context context, byte[] msgBytes, String s) {
        super.onPushMsg(context, msgBytes, s);

        try {
            // A null byte array makes this constructor throw; the Throwable handler below logs it.
            String content = new String(msgBytes,"UTF-8");
            if(!TextUtils.isEmpty(content)){
                SpeechPushHandler.handlePushMessage(context, content);
            }
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuu",e);
        }
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);

        try {
            // 判断上报token的进程,需要在华为推送的receiver声明文件中的进程
            if (!UtilityImpl.isMainProcess(context)) {
                Log.e("accs.HuaWeiReceiver", "donnt report huawei token, HuaWeiReceiver should declare in main process");
                return;
            }
            // An empty token is skipped entirely, with neither the report nor the alias call.
            if (!TextUtils.isEmpty(token)) {
                Log.i("accs.HuaWeiReceiver", "onToken token:"+token);

                //上报第三方推送的token
                final NotifManager notifManager = new NotifManager();
                notifManager.init(context.getApplicationContext());
                notifManager.reportThirdPushToken(token, "HW_TOKEN");

                // pushService is a static shared field; while it is still null the alias step is
                // skipped but the token report above has already been sent.
                if (PushServiceHolder.pushService != null) {
                    PushServiceHolder.pushService.setAlias(token, 2);
                }
            }
        } catch (Throwable e) {
            Log.e("accs.HuaWeiReceiver", "华为获取token异常 onToken error: " + e.toString());
        }
    }
}
