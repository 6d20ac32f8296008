/*
 * Speaks the message set by setContent through one shared instance, with setSpeaker choosing how.
 * In the media path, the message's sound number names an asset file that one MediaPlayer plays
 * again from the start until it has run playCount times. In the speech path, the text is repeated
 * playCount times into one string and handed to AudioPlayer in a single call. Each path reports
 * through the ISpeakResultCallBack passed to speak.
 */
package com.quarinex.pushspeak.speaker;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pushspeak.base.ISpeakResultCallBack;
import com.quarinex.pushspeak.model.PushSpeakModel;

import app.common3.AudioPlayer;

/**
 * Speaks one pushed message playCount times: either its sound file from the assets
 * (MEDIA_SPEAKER) or its speak text through the speech engine (XUNFEI_SPEAKER).
 */
public class SpeakHandler {

    public enum SpeakerType {
        MEDIA_SPEAKER,
        XUNFEI_SPEAKER
    }

    /**
     * The holder's INSTANCE is created when getInstance first touches it.
     */
    public static class SpeakHandlerHolder {
        public static SpeakHandler INSTANCE = new SpeakHandler();
    }

    /**
     * Shared by every caller of getInstance, so speak uses whichever model was set last.
     */
    public PushSpeakModel content;
    /**
     * Speech is the default until setSpeaker picks MEDIA_SPEAKER.
     */
    public SpeakerType speakerType = SpeakerType.XUNFEI_SPEAKER;

    public static SpeakHandler getInstance() {
        return SpeakHandlerHolder.INSTANCE;
    }

    public SpeakHandler setContent(PushSpeakModel content) {
        this.content = content;
        return this;
    }

    public SpeakHandler setSpeaker(SpeakerType speakerType) {
        this.speakerType = speakerType;
        return this;
    }

    public void speak(ISpeakResultCallBack callBack) {
        // Read once into a local, so a later setContent does not change this call's model.
        PushSpeakModel model = content;
        Context context = ExApplication.getInstance();
        if (model == null || context == null) {
            callBack.fail();
            return;
        }
        // A playCount of 0 or less still plays once, e.g. 0 gives times = 1.
        int times = Math.max(1, model.getPlayCount());
        if (speakerType == SpeakerType.MEDIA_SPEAKER) {
            // Concatenating with "" turns the sound value into the asset file name, e.g. 3 becomes
            // "3".
            playAsset(context, model.getSound() + "", times, callBack);
            return;
        }
        if (TextUtils.isEmpty(model.getSpeakContent())) {
            callBack.fail();
            return;
        }
        StringBuilder text = new StringBuilder(model.getSpeakContent());
        // Repeats are joined with a separator, so for content A and times 3 the engine gets A, A
        // and A as one string.
        for (int i = 1; i < times; i++) {
            text.append("，").append(model.getSpeakContent());
        }
        AudioPlayer.speak(context, text.toString());
        // Success is reported right after the text is handed to the engine, without waiting for
        // speaking to end.
        callBack.success();
    }

    private void playAsset(Context context, String name, final int times, final ISpeakResultCallBack callBack) {
        final MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(name);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has taken the file's offset and
            // length.
            afd.close();
            // Synchronous prepare, so any load failure lands in the catch below.
            player.prepare();
        } catch (Exception e) {
            // Releases the player on any load failure before reporting, so nothing is left open.
            player.release();
            callBack.fail();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Counts finished plays, starting at 1 for the first run.
            public int played = 1;

            @Override
            public void onCompletion(MediaPlayer mp) {
                // With times 2, the first completion sees played 1, sets it to 2 and replays from
                // the start; the second releases the player and reports success.
                if (played < times) {
                    played++;
                    mp.seekTo(0);
                    mp.start();
                } else {
                    mp.release();
                    callBack.success();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                callBack.fail();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and success is not reported after fail.
                return true;
            }
        });
        player.start();
    }
}
