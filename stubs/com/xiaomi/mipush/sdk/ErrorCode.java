// Stand-in for ErrorCode of the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves.
// Written from the app's caller (KWMiPushBroadcastReceiver): the result code of a command that
// succeeded.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
