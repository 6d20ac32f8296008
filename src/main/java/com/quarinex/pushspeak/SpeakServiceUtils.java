package com.quarinex.pushspeak;

import android.content.Context;

public class SpeakServiceUtils {

    public static void managerSpeakSerivice(Context context, boolean run) {
    }
}
