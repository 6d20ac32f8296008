/*
 * Holds a process-wide PushService reference, volatile so writes are visible across threads.
 */
package push4;

import push5.PushService;

public abstract class PushServiceHolder {
    public static volatile PushService pushService;
}
