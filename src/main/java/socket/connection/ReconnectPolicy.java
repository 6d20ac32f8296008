/*
 * Counts reconnect decisions against a limit chosen from the give-up flag, whether a ping was
 * received, and network availability.
 */
package socket.connection;

import android.content.Context;

import app.common2.NetworkUtils;

public class ReconnectPolicy {
    public boolean firstAttempt = false;
    public int attemptCount = 0;
    public Context context;
    public ReconnectPolicy(Context context){
        this.context = context;
    }

    /**
     * The first call only sets the flag and returns false. After that each call is counted: true
     * is returned while the count is at most the limit, and once it goes past, the count resets
     * and false is returned. For example, give-up with a ping gives a limit of 0, so the first
     * counted call returns false.
     */
    public boolean shouldRetry(boolean giveUpThisReconnect, boolean receivePing, String tag) {
        if (!firstAttempt) {
            firstAttempt = true;
            System.out.println(tag + "");
            return false;
        }
        System.out.println(tag + "");
        attemptCount ++;
        int maxAttempt = 0;
        if (giveUpThisReconnect) {
            if (receivePing) {
                maxAttempt = 0;
            } else {
                maxAttempt = 4;
            }
        } else {
            if (receivePing) {
                maxAttempt = 20;
            } else {
                maxAttempt = 40;
            }
            // without a network the limit is never exceeded
            if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                maxAttempt = Integer.MAX_VALUE;
            }
        }
        if (attemptCount > maxAttempt) {
            System.out.println(tag + "" + attemptCount + "" + maxAttempt + "次,本次重连不放弃");
            attemptCount = 0;
            return false;
        } else {
            System.out.println(tag + "" + attemptCount + "" + maxAttempt + "次,本次重连放弃");
        }
        return true;
    }
}
