// Stand-in for MiPushMessage of the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry
// serves. Written from the app's callers (KWMiPushBroadcastReceiver, KWMIPushActivity, which
// takes it from an intent as a Serializable): one pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String messageId;
    private final String content;
    private final HashMap<String, String> extra;

    public MiPushMessage(String messageId, String content, Map<String, String> extra) {
        this.messageId = messageId;
        this.content = content;
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
