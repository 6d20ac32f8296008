/*
 * Connects the Umeng push SDK to the app's PushCallback contract. register initialises UMConfigure
 * with the app key and message secret from PushMetaUtils, then asks PushAgent for a device token
 * asynchronously. On success the token is stored for getToken. Only in the main process is it also
 * forwarded to the shared PushServiceHolder service, as an audio token or as an alias depending on
 * ONLY_USE_AUDIO. Both outcomes are reported through PushMetaUtils along with the two order
 * counters.
 */
package push2;

import android.content.Context;

import app.common2.Logger;

import com.quarinex.thirdpush.umengpush.UPushIntentService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import push.PushCallback;

import push3.PushMetaUtils;

import push4.PushServiceHolder;

public class UmengPushManager implements PushCallback {
    public PushAgent pushAgent;//友盟推送
    /**
     * Null until the register callback succeeds; getToken returns it as is.
     */
    public String token;  //友盟token
    /**
     * Incremented before the asynchronous callbacks run, so comparing it with callBackOrder in the
     * reports shows how many registrations got an answer.
     */
    public int initPushOrder = 0; //初始化推送的顺序
    public int callBackOrder = 0; //友盟回调的次序
    public  boolean ONLY_USE_AUDIO=false;

    @Override
    public void initialize(Context context) {
        Logger.info( "uuuuuuuuuu UmengPush onActivityStart1");
        PushAgent.getInstance(context).onAppStart();
        Logger.info( "uuuuuuuuuu UmengPush onActivityStart2");
    }

    /**
     * 初始化
     */
    @Override
    public void register(final Context context) {
        pushAgent = PushAgent.getInstance(context);
        // Returns before counting or initialising anything, so no callback follows.
        if (pushAgent == null) {
            PushMetaUtils.reportTokenError(context, " mPushAgent为空", 5);
            return;
        }
        initPushOrder++;
        UMConfigure.init(context, PushMetaUtils.getUmengAppKey(context), "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                PushMetaUtils.getUmengMessageSecret(context));

        Logger.info("uuuuuuuuuuuuuu initLize4");
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                callBackOrder++;
                PushMetaUtils.reportTokenError(context, "友盟token获取成功 initPushOrder=" + initPushOrder + " callBackOrder=" + callBackOrder + " time=" + System.currentTimeMillis(), 5);
                Logger.info( "uuuuuuuuuuuuuumengtoken1=" + deviceToken);
                token = deviceToken;
                Logger.info( "umengtoken2=" + token);
                // A process whose name equals the package name is the main process; in any other
                // process the token is stored but not forwarded.
                if (context.getPackageName().equals(PushMetaUtils.getCurrentProcessName(context))) {
                    if (PushServiceHolder.pushService != null) {
                        // Read when the callback runs, so setONLY_USE_AUDIO must be called before
                        // registration completes to affect routing.
                        if (ONLY_USE_AUDIO) {
                            PushServiceHolder.pushService.reportAudioToken(deviceToken);
                        } else {
                            PushServiceHolder.pushService.setAlias(deviceToken, 5);

                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                callBackOrder++;
                Logger.error( "uuuuuuuuuu友盟初始化异常");
                PushMetaUtils.reportTokenError(context, "友盟获取token失败 s=" + s + " s1=" + s1 + " initPushOrder=" + initPushOrder + " callBackOrder=" + callBackOrder + " time=" + System.currentTimeMillis(), 5);
            }
        });
        pushAgent.setPushIntentServiceClass(UPushIntentService.class);

    }

    @Override
    public String getToken() {
        return token;
    }


    @Override
    public void setEnabled(boolean onlyUseAudio) {

    }
    public void setONLY_USE_AUDIO(boolean ONLY_USE_AUDIO){
        this.ONLY_USE_AUDIO=ONLY_USE_AUDIO;
    }
}
