/*
 * Receives WeChat open-SDK callbacks and ignores requests; for responses of type 2 it turns
 * errCode 0 into 1, -2 into 2 and anything else into 3, then broadcasts that value inside the app
 * under the "action_wechat_resp" action and extra key.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxShareReceiver implements IWXAPIEventHandler {

    public static final String ACTION_WECHAT_RESP = "action_wechat_resp";

    public Context appContext;

    public WxShareReceiver(Context context) {
        // Keeping the application context means the handler does not hold an Activity alive while
        // broadcasts are sent.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 2) {
            Intent intent = new Intent(ACTION_WECHAT_RESP);
            if (resp.errCode == 0) {
                intent.putExtra(ACTION_WECHAT_RESP, 1);
            } else if (resp.errCode == -2) {
                intent.putExtra(ACTION_WECHAT_RESP, 2);
            } else {
                intent.putExtra(ACTION_WECHAT_RESP, 3);
            }
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
