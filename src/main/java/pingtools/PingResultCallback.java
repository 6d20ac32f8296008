package pingtools;

import com.dralezo.networktools.NetCheckActivity;

/**
 * Writes one host's ping result to the network check's log.
 */
public class PingResultCallback {

    public final NetCheckActivity activity;
    public final String host;

    public PingResultCallback(NetCheckActivity activity, String host) {
        this.activity = activity;
        this.host = host;
    }

    /** millis is the round trip; error says why the host was not reached, null when it was. */
    public void onResult(long millis, String error) {
        activity.appendLog(host + "：" + (error == null ? millis + "ms" : "失败 " + error) + "\n\n");
    }
}
