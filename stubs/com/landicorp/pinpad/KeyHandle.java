// Stand-in for the Landi PIN pad SDK's KeyHandle (com.landicorp.pinpad), which no registry
// serves. Written from the app's caller (pinpad.PinpadManager): names one key slot by key area,
// key usage and index.
package com.landicorp.pinpad;

public class KeyHandle {
    public final KapId kapId;
    public final int usage;
    public final int index;

    public KeyHandle(KapId kapId, int usage, int index) {
        this.kapId = kapId;
        this.usage = usage;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyHandle)) {
            return false;
        }
        KeyHandle h = (KeyHandle) o;
        return h.usage == usage && h.index == index
                && (kapId == null ? h.kapId == null : kapId.equals(h.kapId));
    }

    @Override
    public int hashCode() {
        return ((kapId == null ? 0 : kapId.hashCode()) * 31 + usage) * 31 + index;
    }
}
