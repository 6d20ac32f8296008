// Stand-in for Mp3Recorder of an MP3 recording library (LAME-based), which no registry serves.
// Written from the app's caller (audio.player.AudioRecorder): it records the microphone with
// Android's AudioRecord on a thread of its own and tracks the volume of what it hears. With no
// MP3 encoder here, the file gets the raw 16-bit mono PCM samples.
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
    private static final int RATE = 44100;
    /** The loudest value getVolume maps to. */
    private static final int MAX_VOLUME = 2000;

    private final File file;
    private volatile boolean recording;
    private volatile int realVolume;
    private AudioRecord audioRecord;

    public Mp3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096));
        final FileOutputStream out = new FileOutputStream(file);
        final short[] buffer = new short[Math.max(size, 4096) / 2];
        audioRecord.startRecording();
        recording = true;
        new Thread(() -> {
            byte[] bytes = new byte[buffer.length * 2];
            try {
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    long sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += buffer[i] * buffer[i];
                        bytes[2 * i] = (byte) buffer[i];
                        bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                    }
                    realVolume = (int) Math.sqrt(sum / (double) read);
                    out.write(bytes, 0, read * 2);
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    public void stop() {
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
        realVolume = 0;
    }

    public int getRealVolume() {
        return realVolume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    /** The current volume, capped at getMaxVolume. */
    public int getVolume() {
        return Math.min(realVolume, MAX_VOLUME);
    }

    public boolean isRecording() {
        return recording;
    }
}
