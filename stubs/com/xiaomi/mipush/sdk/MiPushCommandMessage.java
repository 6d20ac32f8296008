// Stand-in for MiPushCommandMessage of the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no
// registry serves. Written from the app's caller (KWMiPushBroadcastReceiver): the result of a
// push command, such as registration, with its arguments (the first is the registration id).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String command;
    private final long resultCode;
    private final ArrayList<String> arguments;

    public MiPushCommandMessage(String command, List<String> arguments) {
        this(command, ErrorCode.SUCCESS, arguments);
    }

    public MiPushCommandMessage(String command, long resultCode, List<String> arguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.arguments = arguments == null ? new ArrayList<>() : new ArrayList<>(arguments);
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", arguments=" + arguments + "}";
    }
}
