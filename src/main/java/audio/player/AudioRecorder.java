/*
 * Wraps Mp3Recorder for one file path, noting the time recording started and passing through its
 * volume readings. prepare binds the path and creates the recorder, and it must run before
 * startRecording. Until then the volume and state getters return 0 or false.
 */
package audio.player;

import recorder.Mp3Recorder;
import java.io.File;

public class AudioRecorder {

    /**
     * One minute, in milliseconds.
     */
    public static final int MAX_DURATION_MS = 60 * 1000;

    private String filePath;
    private Mp3Recorder mp3Recorder;
    private long startTime;

    public AudioRecorder() {
    }

    public AudioRecorder(String filePath) {
        prepare(filePath);
    }

    public void prepare(String filePath) {
        this.filePath = filePath;
        mp3Recorder = new Mp3Recorder(new File(filePath));
    }

    /**
     * Returns false instead of throwing when start fails, after calling stop. startTime changes
     * only on success, so a failure leaves the previous value in place.
     */
    public boolean startRecording() {

        try {
            mp3Recorder.start();
            startTime = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            mp3Recorder.stop();
            return false;
        }

    }

    public void stopRecording() {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }
    }

    public String getAudioFilePath() {
        return filePath;
    }

    public int getMaxVolume() {
        return mp3Recorder != null ? mp3Recorder.getMaxVolume() : 0;
    }

    public int getRealVolume() {
        return mp3Recorder != null ? mp3Recorder.getRealVolume() : 0;
    }

    public int getRelativeVolume() {
        return mp3Recorder != null ? mp3Recorder.getVolume() : 0;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isRecording() {
        return mp3Recorder != null ? mp3Recorder.isRecording() : false;
    }
}
