/*
 * Holds two keypad options, whether Enter clears the display and whether keys sound a tone, and
 * dump logs them one per line.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class KeyboardFlags {
    /**
     * Turns display clearing on and the tone off, unlike the no-argument constructor, which leaves
     * both off.
     */
    public static final KeyboardFlags DEFAULT_FLAGS = new KeyboardFlags(true, false);
    public boolean clearsDisplayOnEnter;
    public boolean enableKeyTone;

    public void dump(String tag, int base) {
        String leading = Utils.w(base);
        Log.d(tag, leading + "mDoesEnterKeyClearDisplay : " + this.clearsDisplayOnEnter);
        Log.d(tag, leading + "mEnableKeyTone : " + this.enableKeyTone);
    }

    public KeyboardFlags(boolean clearsDisplayOnEnter, boolean enableKeyTone) {
        this.clearsDisplayOnEnter = clearsDisplayOnEnter;
        this.enableKeyTone = enableKeyTone;
    }

    public KeyboardFlags() {
        this.clearsDisplayOnEnter = false;
        this.enableKeyTone = false;
    }
}
