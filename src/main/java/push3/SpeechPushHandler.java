/*
 * Handles speech push payloads: handlePushMessage parses the JSON into PushSpeechContent, keeps
 * only type "1" with non-empty content, and hands it to playSpeech. playSpeech asks the shared
 * PushServiceHolder.pushService whether speaking is enabled for the payload's sound and appInfo,
 * optionally vibrates, then passes the text to the registry's ButlerHost through speak.
 */
package push3;

import android.content.Context;
import android.text.TextUtils;

import app.account.SdkRegistry;
import app.common2.ImageFileUtils;
import app.common2.Logger;
import butler.ButlerHost;
import butler.Notifier;

import com.alibaba.fastjson.JSON;

import push4.PushServiceHolder;

public class SpeechPushHandler {

    /**
     * Returns silently for a null context, JSON that parses to null, any other type or empty
     * content; any Throwable, including JSON syntax errors, is caught and logged.
     */
    public static void handlePushMessage(Context cx, String kwPushSpeackJsonContent) {
        try {
            Logger.info("uuuuuuuuuuuuuu process:" + ImageFileUtils.getProcessName(cx));

            Logger.info("uuuuuuuuuuuuuu contentJson:" + kwPushSpeackJsonContent);

            if (cx == null) {
                return;
            }
            PushSpeechContent pushSpeechContent = JSON.parseObject(kwPushSpeackJsonContent, PushSpeechContent.class);

            if (pushSpeechContent == null) {
                return;
            }

            if (!TextUtils.equals(pushSpeechContent.getType(), "1")) {
                return;
            }

            String content = pushSpeechContent.getContent();

            if (TextUtils.isEmpty(content)) {
                return;
            }
            playSpeech(cx, content, pushSpeechContent.getIsShaking(), pushSpeechContent.getSound(), pushSpeechContent.getAppInfo());

        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuuu kwPushSpeackJsonContent error", e);

        }
    }

    /**
     * Does nothing when the registry has no ButlerHost; otherwise the text goes to its openLink.
     */
    public static void speak(Context context, String text) {

        ButlerHost statsTracker = SdkRegistry.getInstance().getStatsTracker();
        if (statsTracker == null) {
            return;
        }
        statsTracker.openLink(context, text);

    }

    public static void playSpeech(Context cx, String text, String isShaking, String sound, String appInfo) {
        try {

            if (PushServiceHolder.pushService.isSpeakEnabled(sound, appInfo)) {
                // Only the exact string "1" vibrates, for 500 ms, started asynchronously before
                // the text is passed on.
                if ("1".equals(isShaking)) {
                    Notifier.vibrateAsync(cx, 500L);
                }
                speak(cx, text);
            } else {

                Logger.info("kid push speack id not enable");
            }

        } catch (Throwable ex) {
            Logger.error("kid SpeechSynthesizer:", ex);
        }
    }


    /**
     * Bean that fastjson fills from the payload keys type, content, isShaking, sound and appInfo;
     * all values stay strings, so type and isShaking are compared against "1".
     */
    public static class PushSpeechContent {

        public String getAppInfo() {
            return appInfo;
        }

        public String getContent() {
            return content;
        }

        public String getIsShaking() {
            return isShaking;
        }

        public String getSound() {
            return sound;
        }

        public String getType() {
            return type;
        }

        public void setAppInfo(String appInfo) {
            this.appInfo = appInfo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsShaking(String isShaking) {
            this.isShaking = isShaking;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String type;
        public String content;
        public String isShaking;
        public String sound;


        public String appInfo;
    }

    /**
     * Calls the ButlerHost's launchHome, again doing nothing when the registry holds none.
     */
    public static void stopSpeech(Context cx) {

        ButlerHost statsTracker = SdkRegistry.getInstance().getStatsTracker();
        if (statsTracker == null) {
            return;
        }
        statsTracker.launchHome(cx);
    }



}
