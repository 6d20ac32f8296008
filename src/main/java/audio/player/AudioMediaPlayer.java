/*
 * Wraps one MediaPlayer with audio-focus handling, playing one clip at a time. load sets the
 * source and requests transient focus. It prepares only when focus is granted, and the prepared
 * listener then starts playback. Focus changes pause, resume or stop the same player. Completion
 * and errors go to a single PlaybackCallback, and completion also gives up focus. Once release has
 * run, the player field is null and the methods that check it do nothing.
 */
package audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Set to null by release; the public methods check it, so calls after release have no effect.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    public AudioMediaPlayer(Context context, int streamType) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void pause2() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * The player must be idle, as after construction or stop2's reset, or setDataSource throws
     * IllegalStateException. If focus is denied, nothing is prepared, nothing plays and no error
     * is reported.
     */
    public void load(String path) throws IOException, IllegalStateException {
        if (null != mediaPlayer) {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });
            // Focus is requested for the music stream, whatever stream type the constructor was
            // given; only a granted request leads to prepare.
            int result = audioManager.requestAudioFocus(focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer.prepare();
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // Gives up focus before releasing the player; nulling the field afterwards makes later
            // calls no-ops.
            audioManager.abandonAudioFocus(focusListener);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void start3() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Returns 0 whenever nothing is playing, including while paused, rather than the paused
     * position.
     */
    public int getCurrentPosition() {
        if (isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * reset returns the player to idle, which load needs before a new setDataSource. stop is
     * skipped when nothing is playing, and focus is abandoned either way.
     */
    public void stop2() {
        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        audioManager.abandonAudioFocus(focusListener);
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion;
     * the callback gets only onError.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (listener != null) {
            listener.onError();
        }
        return true;
    }

    /**
     * 获取音频焦点的监听
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss pauses, a regain resumes, and a permanent loss stops the player and
            // abandons focus. A stopped player needs stop2's reset before it can load again.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Pause playback
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                if (mediaPlayer != null && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                audioManager.abandonAudioFocus(focusListener);
            }
        }
    };

    /**
     * Reports the end of playback or a playback error to the owner; AudioPlayController implements
     * it.
     */
    public interface PlaybackCallback {

        void onComplete();

        void onError();

    }

    private PlaybackCallback listener;

    public void setOnAudioMediaPlayerListener(PlaybackCallback listener) {
        this.listener = listener;
    }
}
