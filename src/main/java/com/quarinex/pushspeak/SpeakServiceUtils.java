package com.quarinex.pushspeak;

import android.content.Context;

import com.quarinex.pushspeak.base.SpeakManager;

public class SpeakServiceUtils {

    /**
     * Turns the voice broadcast on (starts PushSpeakService, which starts speaking) or off (pauses
     * speaking and stops the service).
     */
    public static void managerSpeakSerivice(Context context, boolean run) {
        if (run) {
            SpeakManager.getInstance().startService();
        } else {
            SpeakManager.getInstance().pauseSpeak();
        }
    }
}
