/*
 * Static helpers that read a clip's length by preparing a throwaway MediaPlayer, and that check
 * microphone access by trying to start an AudioRecord. Each helper releases the object it created
 * before returning a result.
 */
package audio.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

/**
 * 获取音频长度
 */

public class AudioUtils {

    /**
     * Returns the length in milliseconds, or 0 if the source cannot be set or prepared; the
     * finally block releases the player either way.
     */
    public static int getDuration(String path) {
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return duration;
    }

    /**
     * Clamps the length to the range 0 to max. With append, any result within one second of max
     * rounds up to max: with max 60000, a 59500 clip gives 60000 while 58000 stays as is.
     */
    public static int getClampedDuration(String path, int max, boolean append) {
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still releases the player before this 0 is returned.
            return 0;
        } finally {
            player.release();
        }

        if (duration < 0) {
            duration = 0;
        } else if (duration > max) {
            duration = max;
        }

        if (append && duration > (max - 1000)) {
            duration = max;
        }

        return duration;
    }

    /**
     * Probes the microphone with 44.1 kHz stereo 16-bit capture at the minimum buffer size. A
     * start that throws or does not reach the recording state counts as no permission.
     */
    public static boolean isHasPermission() {
        int frequency = 44100;
        int channelCfg = AudioFormat.CHANNEL_IN_STEREO;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(frequency, channelCfg, audioEncoding);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelCfg, audioEncoding, bufferSizeInBytes);
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The IllegalStateException from startRecording is swallowed above, so the recording state
        // is the real test.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            return false;
        }

        record.stop();
        record.release();
        return true;
    }
}
