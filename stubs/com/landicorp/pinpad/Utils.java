// Stand-in for the Landi PIN pad SDK's Utils (com.landicorp.pinpad), which no registry serves.
// Written from the app's callers (pinpad.data.*): byte packing for the structures they serialise
// (big-endian), a tab indent for their dumps, and a hex dump to the log.
package com.landicorp.pinpad;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class Utils {

    /** Indent of level tabs, at most 16. */
    public static String w(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(level, 16); i++) {
            sb.append('\t');
        }
        return sb.toString();
    }

    public static byte[] o(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static byte[] s(short v) {
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    public static byte[] k(byte v) {
        return new byte[] {v};
    }

    public static byte[] l(char v) {
        return new byte[] {(byte) v};
    }

    /** Joins the parts in order. */
    public static byte[] F(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            if (p != null) {
                out.write(p, 0, p.length);
            }
        }
        return out.toByteArray();
    }

    /** Logs block as hex, 16 bytes a line, indented by level. */
    public static void i(String tag, byte[] block, int level) {
        String lead = w(level);
        for (int off = 0; off < block.length; off += 16) {
            StringBuilder sb = new StringBuilder(lead);
            for (int j = off; j < Math.min(off + 16, block.length); j++) {
                sb.append(String.format("%02X ", block[j] & 0xff));
            }
            Log.d(tag, sb.toString().trim());
        }
    }
}
