/*
 * Plays short sound cues and speaks text. Named cues map to raw resources through the AudioType
 * enum, and findAudioRes turns a type string into a resource id that playByType hands to a new
 * MediaPlayer, while playAudioType starts from the enum directly. playAsset instead checks the
 * assets folder with assetExists and streams the file through an asynchronously prepared player,
 * and speak sends text to the iFlytek cloud synthesizer. Each player releases itself in its
 * completion listener, so callers keep no reference and need no cleanup.
 */
package app.common3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechSynthesizer;
import com.quarinex.basic.app.ExApplication;
import com.daldenia.component.R;

import java.io.IOException;

import app.util.ToastUtil;

public class AudioPlayer {

    /***
     * 查找播放声音类型
     *
     * @return -1表示没有找到对应的播放类型
     */
    public static int findAudioRes(String type) {
        // Linear scan over the enum constants; for a null or unknown type no getType() equals it,
        // so the loop falls through to -1.
        for (AudioType audioType : AudioType.values()) {
            if (audioType.getType().equals(type)) {
                return audioType.getAudioRes();
            }
        }
        return -1;
    }

    /**
     * 播放声音类型
     */
    public enum AudioType {
        SUCCESS("success", R.raw.ls_audio_success),
        ERROR("error", R.raw.ls_audio_error);

        /**
         * These fields are public and settable, and enum constants are shared, so a change through
         * setAudioRes or setType affects every later lookup by findAudioRes.
         */
        public int audioRes;
        public String type;


        AudioType(String type, int audioRes) {
            this.type = type;
            this.audioRes = audioRes;
        }

        public int getAudioRes() {
            return audioRes;
        }

        public String getType() {
            return type;
        }

        public void setAudioRes(int audioRes) {
            this.audioRes = audioRes;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static boolean assetExists(Context context, String name) {
        AssetManager am = context.getAssets();
        try {
            // Get String[] representing files in specified directory
            String[] files = am.list("");
            for (String file : files) {
                if (TextUtils.equals(name, file)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean playAsset(String assertName) {
        if (!assetExists(ExApplication.getInstance(), assertName)) {
            return false;
        }
        final MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            // openFd needs the asset stored uncompressed in the package; otherwise it throws
            // IOException and the method returns false.
            AssetFileDescriptor afd = ExApplication.getInstance().getAssets().openFd(assertName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

        } catch (IOException e) {
            return false;
        }
        // Preparation runs in the background and the prepared listener starts playback, so the
        // true returned at the end only means playback was scheduled.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        return true;
    }

    public static void speak(Context context, String string) {
        // Empty or null text returns before any synthesizer is created.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // Catching Throwable also swallows errors such as a missing native library, so a speech
        // failure never reaches the caller.
        try {
            SpeechSynthesizer sr = SpeechSynthesizer.createSynthesizer(context, null);
            if (sr == null) {
                return;
            }
            sr.setParameter("voice_name", "nannan");
            sr.setParameter("speed", "70");
            sr.setParameter("volume", "100");
            sr.setParameter("engine_type", "cloud");
            sr.startSpeaking(string, null);
        } catch (Throwable throwable) {
            // 语音合成不可用时忽略
        }
    }

    /**
     * 播放声音
     */
    public static void playAudioType(Context context, AudioType type) {
        // onError returns false here, so the completion listener is also called after an error and
        // releases the player.
        MediaPlayer meidaPlayer = MediaPlayer.create(context, type.getAudioRes());
        meidaPlayer.start();
        meidaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });
        meidaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    /**
     * 根据类型播放音频
     *
     * @param type    播放类型
     */
    public static void playByType(Context context, String type) {
        // An unknown type shows a toast and plays nothing; the lookup runs again below to get the
        // resource id.
        if (findAudioRes(type) == -1) {
            ToastUtil.showToast(context, "播报类型不存在");
            return;
        }
        MediaPlayer meidaPlayer = MediaPlayer.create(context, findAudioRes(type));
        meidaPlayer.start();
        meidaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });
        meidaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }
}
