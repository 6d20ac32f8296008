/*
 * Snapshot of a PIN entry session: work mode, state code, count of digits entered, last key code
 * and a PIN block. dump logs each field through name helpers from other classes. The default state
 * is unset (-1), with key code 65535 and a zeroed 32-byte block.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.PinEntryCfg;
import com.landicorp.pinpad.PinEntryEvent;
import com.landicorp.pinpad.PinpadDevice;
import com.landicorp.pinpad.Utils;

public class PinEntryState {
    /**
     * Size of the block the no-argument constructor allocates; the five-argument constructor does
     * not check against it.
     */
    public static final int PIN_BLOCK_LENGTH = 32;
    /**
     * State codes stored in state; 6 has no constant here.
     */
    public static final int PIN_ENTRY_CANCEL = 4;
    public static final int PIN_ENTRY_DONE = 5;
    public static final int PIN_ENTRY_ERROR = 8;
    public static final int PIN_ENTRY_INPUT = 2;
    public static final int PIN_ENTRY_RUNNING = 1;
    public static final int PIN_ENTRY_START = 0;
    public static final int PIN_ENTRY_TIMEOUT = 7;
    public static final int PIN_ENTRY_UNSET = -1;
    public static final int PIN_ENTRY_VERIFY = 3;
    public int keyCode;
    public byte pinNumInputed;
    public byte[] pinBlock;
    public int state;
    public byte workMode;

    public void dump(String tag, int base) {
        String leading = Utils.w(base);
        Log.d(tag, leading + "mWorkMode : " + PinEntryCfg.e(this.workMode));
        Log.d(tag, leading + "mState : " + PinEntryEvent.d(this.state));
        // The signed byte is widened to int, so counts above 127 print as negative numbers.
        Log.d(tag, leading + "mPinNumInputed : " + ((int) this.pinNumInputed));
        Log.d(tag, leading + "mKeyCode : " + PinpadDevice.q(this.keyCode));
        Log.d(tag, leading + "mPinBlock : ");
        byte[] block = this.pinBlock;
        if (block == null) {
            Log.d(tag, leading + "\t" + "null");
            return;
        }
        Utils.i(tag, block, base + 1);
    }

    /**
     * Stores the caller's pinBlock array itself, not a copy, so later writes to that array show in
     * this state.
     */
    public PinEntryState(byte mode, int state, byte pinNumInputed, int keyCode, byte[] pinBlock) {
        this.workMode = mode;
        this.state = state;
        this.pinNumInputed = pinNumInputed;
        this.keyCode = keyCode;
        this.pinBlock = pinBlock;
    }

    public PinEntryState() {
        this.workMode = (byte) 0;
        this.state = -1;
        this.pinNumInputed = (byte) 0;
        this.keyCode = 65535;
        this.pinBlock = new byte[32];
        for (int i = 0; i < 32; i++) {
            this.pinBlock[i] = 0;
        }
    }
}
