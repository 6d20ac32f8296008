/*
 * Checks how WXEntryActivity turns WeChat SDK responses into local broadcasts. A receiver on the
 * LocalBroadcastManager for WxShareReceiver.ACTION_WECHAT_RESP records the int extra stored under
 * that same key. The list therefore holds one code per broadcast, in delivery order.
 */
package com.quarinex.common.wx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.share2.WxShareReceiver;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * WeChat's answer to a share reaches the share channels as a local broadcast (sent 1,
     * cancelled 2, failed 3) and the callback screen closes; an answer of another kind (sign-in)
     * tells the share channels nothing.
     */
    @Test
    public void aShareAnswerIsBroadcastAndTheScreenCloses() {
        final List<Integer> codes = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of 0 is not one of the codes 1 to 3, so a broadcast without the
                // extra would show up as 0.
                codes.add(intent.getIntExtra(WxShareReceiver.ACTION_WECHAT_RESP, 0));
            }
        }, new IntentFilter(WxShareReceiver.ACTION_WECHAT_RESP));

        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        // In the SDK, -2 is the user-cancelled error code; it is expected to arrive as 2.
        cancelled.errCode = -2;
        callback.onResp(cancelled);
        assertTrue(callback.isFinishing());

        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // A sign-in response goes first to the second screen. The final list has no entry for it,
        // which shows it broadcasts nothing.
        again.onResp(new SendAuth.Resp());
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = 0;
        again.onResp(sent);
        // Idling delivers anything still queued on the main looper. The expected [2, 1] is
        // cancelled, then sent, in order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 1), codes);
    }
}
