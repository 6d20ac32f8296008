// Stand-in for the SmartPos terminal SDK's Bluetooth data channel, which com.fentavel.base.SmartPosJni
// feeds the native library through (sdkOnBluetoothSend / sdkOnBluetoothRecv). The SDK ships with the
// terminal and no registry serves it. Written from that caller: one shared channel whose send() keeps
// the hex frames in order, and whose receive() hands back the frames put in through deliver(), or null.
package ls;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private final ConcurrentLinkedQueue<String> incoming = new ConcurrentLinkedQueue<>();
    private final List<String> sent = new ArrayList<>();

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean send(String hex) {
        if (hex == null) {
            return false;
        }
        sent.add(hex);
        return true;
    }

    public String receive() {
        return incoming.poll();
    }

    /** Puts a frame from the far side on the channel. */
    public void deliver(String hex) {
        incoming.add(hex);
    }

    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }
}
