/*
 * Models a soft pinpad layout, a rectangle plus PinButton rectangles with key codes, matching the
 * C struct in its doc comment. getBytes gathers the four coordinates, the button count and the
 * bytes of the first btnsNum buttons, then blank buttons up to MAX_BUTTONS, and passes them to
 * Utils.F. dump logs the same fields level by level, and setButton checks the array against
 * btnsNum first.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.PinpadDevice;
import com.landicorp.pinpad.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * typedef struct PING_PACKED
 * {
 *      uint16_t mX;
 *      uint16_t mY;
 *      uint16_t mWidth;
 *      uint16_t mHeight;
 *
 *      uint32_t mBtnsNum;
 *      PinButton mPinButtonLayoutList[PING_BUTTONS_NUM_MAX];
 *  }
 *  PING_PACKED SoftPinpadLayout;
 */
public class PinpadLayout{

    public static final String TAG = "SoftPinpadLayout";

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Fills all MAX_BUTTONS slots with blank buttons but leaves btnsNum at 0, so setButton returns
     * 46 until btnsNum is set to 16.
     */
    public PinpadLayout() {
        buttons = new PinButton[MAX_BUTTONS];
        for (int i = 0; i < MAX_BUTTONS; ++ i) {
            buttons[i] = new PinButton();
        }
    }

    /**
     * Keeps the given array; getBytes requires it to hold at least btnsNum non-null buttons.
     */
    public PinpadLayout(int x, int y, int width, int height, int btnsNum,
            PinButton[] buttons) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.btnsNum = btnsNum;
        this.buttons = buttons;
    }

    public PinpadLayout(int x, int y, int width, int height, int btnsNum) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.btnsNum = btnsNum;
        // The slots start null, so each must be filled through setButton before getBytes, which
        // calls getBytes on every one of the first btnsNum.
        this.buttons = new PinButton[btnsNum];
    }

    // FIXME int --> uint16_t
    public int x;
    public int y;
    public int width;
    public int height;
    // FIXME int --> uint32_t
    public int btnsNum;
    public PinButton[] buttons;
    public static final int MAX_BUTTONS = 16;

    /*-----------------------------------functionalities-----------------------------------*/
    public int setButton(int x, PinButton pin) {

        // Returns 0 on success, 46 when the array is missing or its length differs from btnsNum,
        // and 33 when the index is at or past btnsNum.
        if (buttons == null || btnsNum != buttons.length) {
            logError("'this' is INVALID.");
            return 46;
        }
        if (btnsNum <= x) {
            logError("'index' to large : 'index' = " + x);
            return 33;
        }

        buttons[x] = pin;
        return 0;
    }

    public byte[] getBytes() {
        List<byte[]> outData = new ArrayList<byte[]>();

        // Casting to short keeps the low sixteen bits, so 65535 becomes -1 with the same bit
        // pattern the uint16_t field holds.
        outData.add(Utils.s((short) x));
        outData.add(Utils.s((short) y));
        outData.add(Utils.s((short) width));
        outData.add(Utils.s((short) height));
        outData.add(Utils.o(btnsNum));

        for (int i = 0; i < btnsNum; ++ i) {
            outData.add(buttons[i].getBytes());
        }

        // Pad with empty buttons up to the fixed array size
        if (btnsNum < MAX_BUTTONS) {
            // With btnsNum 10, six blank buttons follow the ten real ones for 16 entries; a
            // btnsNum of 16 or more adds none.
            for (int i = btnsNum; i < MAX_BUTTONS; ++ i) {
                outData.add(new PinButton().getBytes());
            }
        }


        return Utils.F(outData);
    }

    public void dump(String tag, int level) {

        String prefix = Utils.w(level);
        Log.d(tag, prefix + "mX : " + this.x);
        Log.d(tag, prefix + "mY : " + this.y);
        Log.d(tag, prefix + "mWidth : " + this.width);
        Log.d(tag, prefix + "mHeight : " + this.height);
        Log.d(tag, prefix + "mBtnsNum : " + this.btnsNum);
        Log.d(tag, prefix + "mPinButtonLayoutList : ");

        if (buttons == null) {
            Log.d(tag, prefix + "\t" + "null");
            return;
        }
        Log.d(tag, prefix + "\t" + "length : " + buttons.length);
        // Walks the whole array rather than btnsNum, so unused and null slots appear too.
        for (int i = 0; i < buttons.length; ++ i) {
            Log.d(tag, prefix + "\t" + "[" + i + "]" + " : ");

            if (buttons[i] == null) {
                Log.d(tag, prefix + "\t" + "\t" + "null");
                continue;
            }
            // Buttons log two levels deeper, one below the list header and one below the index
            // line.
            buttons[i].dump(tag, level + 2);
        }


    }

    /**
     * typedef struct PING_PACKED
     * {
     *      uint16_t mX;
     *      uint16_t mY;
     *      uint16_t mWidth;
     *      uint16_t mHeight;
     *      uint32_t mKeyCode;
     *  }
     *  PING_PACKED PinButton;
     */

    public static class PinButton {

        public PinButton() {
        }

        public PinButton(int x, int y, int width, int height, int keyCode) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.keyCode = keyCode;
        }

        // FIXME int --> uint16_t
        public int x;
        public int y;
        public int width;
        public int height;
        // FIXME int --> uint32_t
        public int keyCode;

        /*-----------------------------------functionalities-----------------------------------*/

        public byte[] getBytes() {
            // Gathers the four coordinates as shorts, then keyCode through Utils.o, in the order
            // of the PinButton struct.
            List<byte[]> outData = new ArrayList<byte[]>();

            outData.add(Utils.s((short) x));
            outData.add(Utils.s((short) y));
            outData.add(Utils.s((short) width));
            outData.add(Utils.s((short) height));
            outData.add(Utils.o(keyCode));

            return Utils.F(outData);
        }

        public void dump(String tag, int level) {
            String prefix = Utils.w(level);

            Log.d(tag, prefix + "mX : " + this.x);
            Log.d(tag, prefix + "mY : " + this.y);
            Log.d(tag, prefix + "mWidth : " + this.width);
            Log.d(tag, prefix + "mHeight : " + this.height);
            Log.d(tag, prefix + "mKeyCode : " + PinpadDevice.q(this.keyCode));
        }
    }
}
