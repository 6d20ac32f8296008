package pingtools;

import java.net.InetAddress;

/**
 * Checks that a host answers within a time limit: it resolves the name and asks the address to
 * respond (ICMP echo, or TCP port 7 where echo is not allowed). Runs on the calling thread.
 */
public class HostPinger {

    public final String host;
    public int timeoutMillis = 1000;

    private HostPinger(String host) {
        this.host = host;
    }

    public static HostPinger forHost(String host) {
        return new HostPinger(host);
    }

    public HostPinger setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public void start(PingResultCallback callback) {
        long start = System.currentTimeMillis();
        String error;
        try {
            InetAddress address = InetAddress.getByName(host);
            error = address.isReachable(timeoutMillis) ? null : "超时";
        } catch (Exception e) {
            error = e.getClass().getSimpleName();
        }
        callback.onResult(System.currentTimeMillis() - start, error);
    }
}
