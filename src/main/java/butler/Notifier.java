/*
 * Static helpers for notification feedback that play the default notification sound or vibrate.
 * The Ringtone and Vibrator are looked up once and cached in static fields, so later calls reuse
 * them whatever Context is passed.
 */
package butler;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import app.common2.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class Notifier {

    /**
     * Both fields are filled on the first successful lookup and shared by all callers.
     */
    public static Vibrator vibrator;
    public static Ringtone ringtone;

    /**
     * 播放系统默认通知铃声，正在播放时不重复播放
     */
    public static void playDefaultRingtone(final Context context) {
        if (context == null) {
            return;
        }

        // Once a ringtone is cached, the default URI is not read again, so the same Ringtone
        // object keeps being played.
        if (ringtone != null) {
            playRingtone(ringtone);
        } else {
            Uri notification = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            if (notification != null) {
                ringtone = RingtoneManager.getRingtone(context, notification);
                if (ringtone != null) {
                    playRingtone(ringtone);
                }
            }
        }
    }


    /**
     * Runs vibrate on the RxJava io scheduler so the caller does not block. Errors thrown there
     * are logged instead of propagating.
     */
    public static void vibrateAsync(final Context context, final long mill) {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) {
                        vibrate(context, mill);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.error("kwOpenVibrateAsync error", throwable);
                    }
                });
    }

    public static void vibrate(Context context, long mill) {
        if (context == null) {
            return;
        }
        // The service is fetched once. On devices without vibration hardware, hasVibrator() makes
        // this a no-op.
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(mill);
        }
    }

    public static void playRingtone(Ringtone ringtone) {
        // Returns early while the sound is playing, so repeated calls do not restart it.
        if (ringtone.isPlaying()) {
            return;
        }
        ringtone.play();
    }
}
