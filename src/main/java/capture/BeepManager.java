/*
 * Gives the scan success signal: playBeep beeps only when the ringer is in normal mode, creating
 * the tone generator on first use and reusing it afterwards, and it always tries a short
 * vibration. close releases the generator; a later playBeep creates a new one.
 */
package capture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Gives the scanner's success signal: a short beep (unless the ringer is silent) and a short
 * vibration.
 */
public final class BeepManager {

    /**
     * ToneGenerator volume, as a percentage from 0 to 100.
     */
    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_MILLIS = 150;
    private static final long VIBRATE_MILLIS = 200L;

    public final Activity activity;
    public ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void playBeep() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes skip the beep but still vibrate below.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
