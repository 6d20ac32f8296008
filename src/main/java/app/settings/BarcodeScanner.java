/*
 * Turns a stream of key events into a scanned string. Each call to onKeyEvent maps a key code to a
 * character, taking shift into account, and appends it to a buffer. Enter hands the buffer to the
 * callback. The buffer is dropped whenever more than maxKeysInterval milliseconds pass between two
 * calls, so keys separated by a longer pause never join into one code. The gap limit is static and
 * shared by every instance, while the buffer, shift flag and timestamp belong to each scanner.
 */
package app.settings;

import android.view.KeyEvent;

/**
 * 条码扫描枪类，监听键盘事件，如果匹配规则，则回调
 */
public class BarcodeScanner {
    public interface ScanCallback {
        void onScanComplete(String code);
    }

    /**
     * Default allowed gap, in milliseconds, between two consecutive key events of one code.
     */
    public static final int DEFAULT_MAX_KEYS_INTERVAL = 30;

    /**
     * Static, so setMaxKeysInterval changes the limit for every scanner at once.
     */
    public static int maxKeysInterval = DEFAULT_MAX_KEYS_INTERVAL;
    /**
     * Zero means no key has been seen since the last Enter, or ever; the next event then clears
     * the buffer before using it.
     */
    public long lastKeyTime = 0L;
    /**
     * Set by a shift-down event and cleared by shift-up, by Enter, or by the first shiftable
     * character appended after it.
     */
    public boolean shiftPressed = false;
    public StringBuilder buffer = new StringBuilder();
    public ScanCallback listener = null;


    public BarcodeScanner(ScanCallback listener) {
        this.listener = listener;
    }

    public static void setMaxKeysInterval(int interval) {
        maxKeysInterval = interval;
    }

    /**
     * Returns true when the key was used (Enter or a mapped character) and false for unmapped
     * keys. Shift keys also return false after updating the flag. Every call with a mapped key
     * appends, whatever the event's action, so the caller decides which events to pass in.
     */
    public boolean onKeyEvent(int keyCode,KeyEvent event) {

        // First key after an Enter: leftovers from an earlier sequence are discarded.
        if (0L == lastKeyTime) {
            if (this.buffer.length() > 0) {
                this.buffer = this.buffer.delete(0, this.buffer.length());
            }
            this.lastKeyTime = System.currentTimeMillis();
        } else {
            long curTime = System.currentTimeMillis();
            // Example: the last key came at 1000 ms and this one at 1045 ms; 45 > 30, so the
            // buffer is emptied before the new character goes in.
            if ((curTime - this.lastKeyTime) > maxKeysInterval && this.buffer.length() > 0) {
                this.buffer = this.buffer.delete(0, this.buffer.length());
            }
            this.lastKeyTime = System.currentTimeMillis();
        }

        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                shiftPressed = true;
            } else {
                shiftPressed = false;
            }
        }
        // The buffer is passed as it is, which may be an empty string. It is not cleared here;
        // resetting lastKeyTime makes the next key clear it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            shiftPressed = false;
            lastKeyTime = 0L;
            if (listener != null) {
                listener.onScanComplete(this.buffer.toString());
            }
            return true;
        }

        // 0 到 9
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)  {
            appendDigit(keyCode);
        }
        // A 到 Z
        else if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)  {
            // Letter codes are contiguous, so the offset from KEYCODE_A picks the letter; for
            // example, KEYCODE_C is two above it and gives 'c', or 'C' after shift.
            appendShiftable((char)(keyCode - KeyEvent.KEYCODE_A + 'a'), (char)(keyCode - KeyEvent.KEYCODE_A + 'A'));

        }
        // numpad key.
        else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_DOT)  {
            appendNumpadKey(keyCode);
        }

        else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_GRAVE:
                    appendShiftable('`', '~');
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    appendShiftable('-', '_');
                    break;
                case KeyEvent.KEYCODE_EQUALS:
                    appendShiftable('=', '+');
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    appendShiftable('[', '{');
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    appendShiftable(']', '}');
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    appendShiftable('\\', '|');
                    break;
                case KeyEvent.KEYCODE_SEMICOLON:
                    appendShiftable(';', ':');
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE:
                    appendShiftable('\'', '"');
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    appendShiftable('/', '?');
                    break;
                case KeyEvent.KEYCODE_COMMA:
                    appendShiftable(',', '<');
                    break;
                case KeyEvent.KEYCODE_PERIOD:
                    appendShiftable('.', '>');
                    break;
                // Space has no shifted form, so it leaves a pending shift in place for the next
                // character.
                case KeyEvent.KEYCODE_SPACE:
                    this.buffer.append(' ');
                    break;
                // Any other key, including the shift keys themselves, is reported as not handled.
                default:
                    return false;
            }
            return true;
        }
        return true;
    }

    private void appendNumpadKey(int keyCode) {
        // Numpad digits are contiguous, so NUMPAD_7 minus NUMPAD_0 plus '0' yields '7'; numpad
        // keys ignore shift.
        if (keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            this.buffer.append((char)(keyCode - KeyEvent.KEYCODE_NUMPAD_0 + '0'));
        }
        else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DIVIDE)  {
            this.buffer.append('/');
        }
        else if (keyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY)  {
            this.buffer.append('*');
        }
        else if (keyCode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT)  {
            this.buffer.append('-');
        }
        else if (keyCode == KeyEvent.KEYCODE_NUMPAD_ADD)  {
            this.buffer.append('+');
        }
        else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT)  {
            this.buffer.append('.');
        }
    }

    private void appendDigit(int keyCode) {
        // Shifted digits give the symbols of a US keyboard row; for example, shift then 2 appends
        // '@'.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    appendShiftable('0', ')');
                    break;
                case KeyEvent.KEYCODE_1:
                    appendShiftable('1', '!');
                    break;
                case KeyEvent.KEYCODE_2:
                    appendShiftable('2', '@');
                    break;
                case KeyEvent.KEYCODE_3:
                    appendShiftable('3', '#');
                    break;
                case KeyEvent.KEYCODE_4:
                    appendShiftable('4', '$');
                    break;
                case KeyEvent.KEYCODE_5:
                    appendShiftable('5', '%');
                    break;
                case KeyEvent.KEYCODE_6:
                    appendShiftable('6', '^');
                    break;
                case KeyEvent.KEYCODE_7:
                    appendShiftable('7', '&');
                    break;
                case KeyEvent.KEYCODE_8:
                    appendShiftable('8', '*');
                    break;
                case KeyEvent.KEYCODE_9:
                    appendShiftable('9', '(');
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shift applies to one character only, so a sequence like "AB" needs a shift before each
     * letter.
     */
    private void appendShiftable(char unshiftedChar, char shiftedChar) {
        if (this.shiftPressed) {
            this.buffer.append(shiftedChar);
            this.shiftPressed = false;
        } else {
            this.buffer.append(unshiftedChar);
        }
    }
}
