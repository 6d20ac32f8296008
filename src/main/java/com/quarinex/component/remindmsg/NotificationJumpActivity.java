/*
 * Handles a tap on an app notification by reading a PushMessage from the launch intent and passing
 * it to its handlers. It then tags the message's jump URL with a source parameter and opens it.
 * When other activities already sit under this one in the task, it routes the URL in place.
 * Otherwise it relaunches the app's launcher activity and carries the URL along, or routes
 * directly if no launch intent exists.
 */
package com.quarinex.component.remindmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.SdkRegistry;
import app.common2.AmountFormatter;
import app.notify.local.PushConfig;
import app.push.PushMessage;
import app.router.WebParams;

import com.quarinex.component.base.KidBaseActivity;

import filter.ItemPredicate;

import java.io.Serializable;

/**
 * 用于响应应用通知的Activity。
 */
public class NotificationJumpActivity extends KidBaseActivity {

    public static final String msgObjectKey = "msg_object";
    public static final String sourceKey ="k_source";
    public static final String notificationSourceValue = "notification";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent launcherIntent = getIntent();

        Serializable extra = launcherIntent.getSerializableExtra(msgObjectKey);
        // Without a message or a jump URL there is nothing to open, so the activity closes without
        // showing anything.
        if ((extra instanceof PushMessage) == false) {
            finish();
            return;
        }

        PushMessage pushMessage = (PushMessage) extra;
        String jumpUrl = pushMessage.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            finish();
            return;
        }

        dispatchMessage(pushMessage);

        // This adds k_source=notification to the URL before either opening path uses it.
        jumpUrl = AmountFormatter.appendParam(jumpUrl, sourceKey, notificationSourceValue);
        if (isNotTaskRoot(this, NotificationJumpActivity.class)) {
            openJumpUrl(jumpUrl);
            finish();
        } else {
            // When this activity is the task root, the app has no other screens open. The launcher
            // intent with NEW_TASK and RESET_TASK_IF_NEEDED starts the app normally, with the URL
            // carried in the "key_push_jump_url" extra.
            finish();

            Intent intent = null;
            try {
                intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                intent.putExtra("key_push_jump_url", jumpUrl);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            } else {
                // This is the fallback when the package manager returns no launch intent or
                // throws.
                openJumpUrl(jumpUrl);
            }
        }
    }

    // Messages whose own handler declines them are passed on to the shared handlers.
    private void dispatchMessage(PushMessage msg) {
        // A message with no handler skips the shared handlers entirely.
        ItemPredicate handler = msg.getMsgHandler();
        if (handler != null && handler.accept(msg) == false) {
            PushConfig pushConfig = PushConfig.getInstance();
            pushConfig.passesHandlers(msg);
        }
    }

    private void openJumpUrl(String jumpUrl) {
        // The raw URL is tried as a route first. Only if the router refuses it is the URL wrapped
        // in WebParams and opened through the "kwh5" route.
        if (SdkRegistry.getInstance().getRouter().kwOpenRouter(this, jumpUrl)) {
            return;
        } else if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        WebParams param = new WebParams();
        param.setUrl(jumpUrl);
        try {
            SdkRegistry.getInstance().getRouter().kwOpenRouter(this, "kwh5", param.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns true when this activity is not the first activity in its task.
     */
    public static boolean isNotTaskRoot(Activity context, Class activityClass) {
        return !context.isTaskRoot();
    }
}
