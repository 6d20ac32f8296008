/*
 * Drives an AudioMediaPlayer and a SoundPoolPlayer across two threads. Public requests post
 * messages to a Handler on the thread that builds the controller. handleMessage forwards most of
 * them to a lazily started HandlerThread, which makes the blocking player calls. Player completion
 * and errors come back through PlaybackCallback and become MSG_COMPLETE, then MSG_FINISH, which
 * reports onPlayEnd and may clear the current path. currentPath is set by play and cleared by
 * requestLoad and by the finish step. release shuts down the player, the sound pool and the worker
 * looper.
 */
package audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 音频播放控制器
 */

public class AudioPlayController implements Handler.Callback, AudioMediaPlayer.PlaybackCallback {

    public static final String THREAD_NAME = "play_audio_thread";
    /**
     * new Handler(this) binds to the Looper of the constructing thread, so that thread needs a
     * Looper, and handleMessage and listener callbacks run there.
     */
    private final Handler handler = new Handler(this);
    private AudioMediaPlayer mediaPlayer;
    private WeakReference<Context> contextRef;
    private String currentPath;
    /**
     * When true, completion first queues pool sound SOUND_2 and delays the end report by 500 ms.
     */
    private boolean playStone;
    private PlayListener playListener;
    private PlayThread playThread;
    private SoundPoolPlayer soundPlayer;

    /**
     * Outer message codes, handled by handleMessage; PlayThread uses its own separate inner codes.
     */
    public static final int MSG_SEEK = 0x3e4;
    public static final int MSG_PLAY = 0x3e7;
    public static final int MSG_LOAD = 0x3e8;
    public static final int MSG_COMPLETE = 0x3e9;
    public static final int MSG_FINISH = 0x3ea;
    public static final int MSG_ERROR = 0x3eb;
    public static final int MSG_STOP_PLAY = 0x3ec;
    public static final int MSG_PAUSE = 0x3ed;

    public interface PlayListener {
        void onPlayStart(String path);

        void onPlayEnd(String path);
    }


    public AudioPlayController(Context context) {
        this(context, AudioManager.STREAM_MUSIC);
    }

    public AudioPlayController(Context context, int stream) {
        contextRef = new WeakReference<Context>(context);
        mediaPlayer = new AudioMediaPlayer(context, stream);
        mediaPlayer.setOnAudioMediaPlayerListener(this);
        soundPlayer = new SoundPoolPlayer(context);
    }

    /**
     * Forwarded through the handler so that end handling runs on the controller's looper, not
     * inside the player callback.
     */
    @Override
    public void onComplete() {
        handler.sendEmptyMessage(MSG_COMPLETE);
    }

    @Override
    public void onError() {
        handler.sendEmptyMessage(MSG_ERROR);
    }


    /**
     * Runs on the controller's thread. Each request case starts the worker if needed and hands it
     * one inner message, mapped as described below.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;

        switch (msg.what) {
            // MSG_LOAD becomes MSG_INNER_RELEASE on the worker, which calls stop2: stop, reset and
            // drop focus.
            case MSG_LOAD: {
                Object path = msg.obj;
                startThread();
                playThread.enqueueRelease(path);
            }
            break;

            // MSG_PAUSE becomes MSG_INNER_PREPARE, which calls start3 to start the player if it is
            // not already playing.
            case MSG_PAUSE: {
                startThread();
                playThread.enqueueReset(msg.obj);
            }
            break;

            // onPlayStart fires here, before the worker acts. MSG_INNER_STOP then resets the
            // player and loads the path, and a load failure comes back as MSG_ERROR.
            case MSG_PLAY: {
                if (playListener != null) {
                    playListener.onPlayStart((String) msg.obj);
                }
                startThread();
                playThread.enqueueStop(msg.obj);
            }
            break;

            // Errors take the same end path as a normal completion.
            case MSG_ERROR: {
                handler.sendEmptyMessage(MSG_COMPLETE);
            }
            break;

            case MSG_COMPLETE: {
                // The path is captured now because MSG_FINISH may arrive 500 ms later, after
                // currentPath has changed.
                String endedPath = getCurrentAudioPath();
                if (playStone) {
                    rewind();
                    // Example: with playStone true, MSG_SEEK is queued first, so the worker is
                    // asked for SOUND_2 before onPlayEnd runs 500 ms later.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_FINISH, endedPath), 500);
                } else {
                    handler.sendMessage(handler.obtainMessage(MSG_FINISH, endedPath));
                }
            }
            break;

            case MSG_FINISH: {
                String endedPath = (String) msg.obj;
                if (playListener != null) {
                    playListener.onPlayEnd(endedPath);
                }
                // This is a reference comparison. currentPath is cleared only if it is still the
                // same String object captured at completion, so a play call with a different
                // String object in between keeps its path.
                if (currentPath == endedPath) {
                    currentPath = null;
                }
            }
            break;

            // MSG_STOP_PLAY becomes MSG_INNER_PAUSE, which calls pause2.
            case MSG_STOP_PLAY: {
                startThread();
                playThread.enqueueLoad(msg.obj);
            }
            break;

            // arg1 carries the sound index, which the worker plays through SoundPoolPlayer.
            case MSG_SEEK:
                startThread();
                playThread.enqueueVolume(msg.arg1);
                break;

            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Creates and starts the worker on first use; later calls reuse the same thread.
     */
    public void startThread() {
        if (null == playThread) {
            playThread = new PlayThread();
            playThread.start();
        }
    }

    /**
     * currentPath is set before the message is sent, so getCurrentAudioPath reports p at once,
     * before playback starts.
     */
    public void play(String p) {
        currentPath = p;
        handler.sendMessage(handler.obtainMessage(MSG_PLAY, p));
    }

    /**
     * Clears currentPath, so a completion after this reports a null path.
     */
    public void requestLoad(String p) {
        currentPath = null;
        handler.sendMessage(handler.obtainMessage(MSG_LOAD, p));
    }

    /**
     * Worker thread that makes the AudioMediaPlayer and SoundPoolPlayer calls. Its handler is
     * bound to this thread's looper, so inner messages run one at a time in queue order.
     */
    public class PlayThread extends HandlerThread implements Handler.Callback {

        public static final int MSG_INNER_PREPARE = 1006;
        public static final int MSG_INNER_RELEASE = 1004;
        public static final int MSG_INNER_PAUSE = 1003;
        public static final int MSG_INNER_STOP = 1002;
        public static final int MSG_INNER_VOLUME = 1005;

        private Handler handler;

        public PlayThread() {
            super(THREAD_NAME);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Volume messages carry their value in arg1, not obj, so they are handled before any
            // path is read.
            if (msg.what == MSG_INNER_VOLUME) {
                applyVolume(msg.arg1);
                return true;
            }

            Object obj = msg.obj;
            // A non-String obj, including null, gives a null path, and MSG_INNER_STOP then only
            // stops.
            String path = obj instanceof String ? (String) obj : null;

            switch (msg.what) {
                case MSG_INNER_PREPARE:
                    startPlayer();
                    break;

                case MSG_INNER_PAUSE:
                    pausePlayer();
                    break;

                case MSG_INNER_STOP:
                    // stop2 first resets the player to idle, which load needs before it can set a
                    // new source.
                    stopPlayer();
                    if (path != null) {
                        playPath(path);
                    }
                    break;
                case MSG_INNER_RELEASE: {
                    mediaPlayer.stop2();
                }
                break;
            }
            return true;
        }

        private void startPlayer() {
            mediaPlayer.start3();
        }

        private void stopPlayer() {
            mediaPlayer.stop2();
        }

        /**
         * Load failures are sent back as MSG_ERROR, which the controller turns into a completion.
         */
        private void playPath(String path) {
            try {
                mediaPlayer.load(path);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                AudioPlayController.this.handler.sendEmptyMessage(MSG_ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                AudioPlayController.this.handler.sendEmptyMessage(MSG_ERROR);
            }
        }

        private void pausePlayer() {
            mediaPlayer.pause2();
        }

        private void applyVolume(int volume) {
            if (soundPlayer != null) {
                soundPlayer.play(volume);
            }
        }

        /**
         * getLooper waits until the started thread has its looper, so startThread must run first;
         * the handler is created once and then reused.
         */
        public void ensureHandler() {
            if (handler == null) {
                handler = new Handler(getLooper(), this);
            }
        }

        /**
         * Posts MSG_INNER_PAUSE with the given object; the worker handler is created on first use.
         */
        private void enqueueLoad(Object path) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_INNER_PAUSE, path));
        }

        private void enqueueReset(Object path) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_INNER_PREPARE, path));
        }

        private void enqueueStop(Object reset) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_INNER_STOP, reset));
        }

        private void enqueueRelease(Object reset) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_INNER_RELEASE, reset));
        }

        private void enqueueVolume(int volume) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_INNER_VOLUME, volume, 0));
        }
    }

    /**
     * Releases the player, which abandons focus, then unloads and releases the sound pool, quits
     * the worker looper and drops the context and listener. Messages already queued on the
     * controller's handler are not removed.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (null != soundPlayer) {
            soundPlayer.release();
        }
        if (null != playThread && null != playThread.getLooper()) {
            playThread.getLooper().quit();
        }

        if (contextRef != null) {
            contextRef.clear();
        }

        playListener = null;
    }

    public String getCurrentAudioPath() {
        return currentPath;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void requestPause() {
        handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
    }

    public void setOnAudioPlayListener(PlayListener listener) {
        playListener = listener;
    }

    /**
     * Reports 0 unless playing, following AudioMediaPlayer.getCurrentPosition.
     */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void rewind() {
        requestSeek();
    }

    /**
     * The worker plays pool sound SOUND_2 from this message; the playback position is not changed.
     */
    public void requestSeek() {
        handler.sendMessage(handler.obtainMessage(MSG_SEEK, SoundPoolPlayer.SOUND_2, 0));
    }

    public void setPlayStone(boolean b) {
        playStone = b;
    }

    public void requestStop() {
        handler.sendMessage(handler.obtainMessage(MSG_STOP_PLAY));
    }

    /**
     * Reads the voice-call stream volume, not the player's stream. Returns 0 once the context has
     * been collected or cleared by release.
     */
    public int getCurrentVolume() {
        Context context = contextRef.get();
        if (null != context) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
        return 0;
    }
}
