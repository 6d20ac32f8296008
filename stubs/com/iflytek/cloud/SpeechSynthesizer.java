// Stand-in for SpeechSynthesizer of the iFlytek speech SDK (com.iflytek.cloud), which no registry
// serves. Written from the app's caller (app.common3.AudioPlayer): the text goes to Android's
// TextToSpeech. The parameters "speed" and "volume" (0..100, 50 = normal speed) are applied;
// the others (voice, engine) are the iFlytek engine's own and are kept but not used.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final List<String> pending = new ArrayList<>();
    private final TextToSpeech tts;
    private boolean ready;
    private int next;

    private SpeechSynthesizer(Context context, final TextToSpeech.OnInitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            synchronized (SpeechSynthesizer.this) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    for (String text : pending) {
                        speak(text);
                    }
                }
                pending.clear();
            }
            if (listener != null) {
                listener.onInit(status);
            }
        });
    }

    /** The one synthesizer of the process; listener hears when the engine is ready. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, TextToSpeech.OnInitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer(context, listener);
        }
        return instance;
    }

    public synchronized boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Speaks text after anything already queued; 0 when queued, -1 when there is nothing to say. */
    public synchronized int startSpeaking(String text, UtteranceProgressListener listener) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        if (listener != null) {
            tts.setOnUtteranceProgressListener(listener);
        }
        if (ready) {
            speak(text);
        } else {
            pending.add(text);
        }
        return 0;
    }

    private void speak(String text) {
        int speed = number(params.get("speed"), 50);
        tts.setSpeechRate(Math.max(0.1f, speed / 50f));
        Bundle b = new Bundle();
        b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, number(params.get("volume"), 100) / 100f));
        tts.speak(text, TextToSpeech.QUEUE_ADD, b, "utterance-" + (next++));
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
