// Stand-in for MiPushClient of the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry
// serves. Written from the app's caller (KWMiPushBroadcastReceiver): the name of the registration
// command that a command result carries.
package com.xiaomi.mipush.sdk;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
}
