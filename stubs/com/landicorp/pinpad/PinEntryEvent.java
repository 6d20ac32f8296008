// Stand-in for the Landi PIN pad SDK's PinEntryEvent (com.landicorp.pinpad), which no registry
// serves. Written from the app's callers (pinpad.PinpadManager, pinpad.data.PinEntryState): what
// a PIN entry reports to its callback. b is the kind (0 key pressed, 1 done with data, 3 timeout,
// 4 cancelled, 5 done without data), c the count of digits entered, d the key code, e the data.
package com.landicorp.pinpad;

public class PinEntryEvent {
    public static final int KEY = 0;
    public static final int DONE = 1;
    public static final int TIMEOUT = 3;
    public static final int CANCEL = 4;
    public static final int DONE_NO_DATA = 5;

    public int b;
    public int c;
    public int d;
    public byte[] e;

    PinEntryEvent(int kind, int count, int keyCode, byte[] data) {
        this.b = kind;
        this.c = count;
        this.d = keyCode;
        this.e = data;
    }

    /** The name of an event kind or entry state. */
    public static String d(int state) {
        switch (state) {
            case KEY:
                return "key";
            case DONE:
                return "done";
            case 2:
                return "error";
            case TIMEOUT:
                return "timeout";
            case CANCEL:
                return "cancel";
            case DONE_NO_DATA:
                return "done (no data)";
            case 7:
                return "communication error";
            default:
                return "unknown: " + state;
        }
    }
}
