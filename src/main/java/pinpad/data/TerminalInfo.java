/*
 * Holds a terminal type plus tusn and mac byte fields, and packs them into the fixed layout of the
 * C struct shown on getBytes. The getters turn the byte fields into strings with the platform
 * default charset, returning null when a field is unset.
 */
package pinpad.data;

import com.landicorp.pinpad.Utils;

import java.util.ArrayList;
import java.util.List;

public class TerminalInfo {
    public int terminalType;
    public byte[] tusn;
    public byte[] mac;

    public int getTerminalType() {
        return terminalType;
    }

    public String getTusn() {
        if (null == tusn) {
            return null;
        } else {
            return new String(tusn);
        }
    }

    public String getMac() {
        if (null == mac) {
            return null;
        } else {
            return new String(mac);
        }
    }

    /**
     * typedef struct PING_PACKED {
     * 	uint32_t TerminalType;
     * 	uint32_t TusnLen;
     * 	uint8_t Tusn[64];
     *
     * 	uint32_t MacLen;
     * 	uint8_t Mac[8];
     * } PING_PACKED T_TerminalInfo;
     */
    public byte[] getBytes() {
        List<byte[]> outData = new ArrayList<byte[]>();

        int length = 0;
        // Fixed-size buffers start zero-filled, so short or null fields are padded with zeros to
        // 64 and 8 bytes.
        byte[] temp_tusn = new byte[64];
        byte[] temp_mac = new byte[8];

        outData.add(Utils.o(terminalType));

        if (null != tusn) {
            length = (tusn.length > 64 ? 64 : tusn.length);
            System.arraycopy(tusn, 0, temp_tusn, 0,
                    (length > 64 ? 64 : length));

        }
        // Carries the copied length, capped at 64: a 70-byte tusn writes 64, then
        // 64 bytes.
        outData.add(Utils.o(length));
        outData.add(temp_tusn);

        length = 0;
        if (null != mac) {
            // As with tusn, the length is capped: a 10-byte mac records 8, then its first 8 bytes;
            // a null mac records 0 and eight zero bytes.
            length = (mac.length > 8 ? 8 : mac.length);
            System.arraycopy(mac, 0, temp_mac, 0, (length > 8 ? 8 : length));

        }
        outData.add(Utils.o(length));
        outData.add(temp_mac);

        return Utils.F(outData);
    }

}
