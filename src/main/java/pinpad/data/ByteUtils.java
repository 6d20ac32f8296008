/*
 * Static helpers that convert between hex strings, integers, text and byte arrays, and that join
 * and slice arrays. The charset wrappers all route through toCharsetBytes and toCharsetString,
 * which return null instead of throwing when the runtime lacks the named charset.
 */
package pinpad.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 字节相关的工具类
 *
 */
public class ByteUtils {

    /**
     * 把16进制字符串转换成字节数组
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        // An odd-length string gets a leading zero, so "ABC" becomes "0ABC" and decodes to {0x0A,
        // 0xBC}.
        if ((hexString.length() & 1) == 1) {
            hexString = "0" + hexString;
        }

        // Encodes the string with the platform default charset; characters outside 0-9, a-f and
        // A-F decode as zero through hexCharValue.
        byte[] chars = hexString.getBytes();
        int nBytes = hexString.length() >> 1;
        byte[] bytes = new byte[nBytes];

        for (int i = 0; i < nBytes; i++) {
            bytes[i] = (byte) (hexCharValue((char) chars[2 * i]) << 4 | hexCharValue((char) chars[2 * i + 1]));
        }

        return bytes;
    }

    /**
     * 字符转换为byte
     *
     * @param c
     * @return byte
     */
    public static byte hexCharValue(char c) {
        // Any character that is not a hex digit maps to 0, so "G1" decodes to 0x01 instead of
        // failing.
        if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else {
            return 0x00;
        }
    }

    /**
     * 把字节数组转换成16进制大写字符串
     *
     * @param bytes
     * @return String
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            // Null input gives an empty string rather than null.
            return "";
        }
        StringBuilder s = new StringBuilder(bytes.length << 1);

        for (byte b : bytes) {
            // The mask drops sign extension: for 0xFF, b >> 4 is -1 and & 0xf gives 15, which
            // becomes 'F'.
            int temp = (b >> 4) & 0xf;
            int ch = temp > 9 ? 'A' + (temp - 10) : '0' + temp;

            s.append((char) ch);

            temp = b & 0xf;
            ch = temp > 9 ? 'A' + (temp - 10) : '0' + temp;

            s.append((char) ch);
        }
        return s.toString();
    }

    /**
     * 把字节数组转换成16进制大写字符串
     *
     * @param bytes
     * @return String
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff gives the unsigned value; single-digit results get a leading zero,
            // so 0x05 becomes "05".
            String strHex = Integer.toHexString(bytes[i] & 0xff);
            if (strHex.length() == 1) {
                sb.append('0');
            }
            sb.append(strHex);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 把字节数组转换成int,大端序
     *
     * @param bytes
     * @return int
     */
    public static int bytesToIntBigEndian(byte[] bytes) {
        // More than four bytes return -1, the same value four 0xFF bytes produce, so the result
        // alone cannot tell them apart.
        if (bytes.length > 4) {
            return -1;
        }
        int result = 0;
        int offset = bytes.length - 1;
        for (int i = 0; i < bytes.length; i++) {
            // The first byte lands highest: (offset - i) << 3 is (offset - i) * 8, so {0x01, 0x02}
            // gives 0x0102 = 258; an empty array gives 0.
            result |= (bytes[i] & 0xff) << (offset - i << 3);
        }
        return result;
    }

    /**
     * 把字节数组转换成int,小端序
     *
     * @param bytes
     * @return int
     */
    public static int bytesToIntLittleEndian(byte[] bytes) {
        if (bytes.length > 4) {
            return -1;
        }
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The first byte is least significant: {0x01, 0x02} gives 0x0201 = 513.
            result |= (bytes[i] & 0xff) << (i << 3);
        }
        return result;
    }

    /**
     * 把字符串使用ISO-8859-1转换成字节数组
     *
     * @param text
     * @return byte[]
     */
    public static byte[] toLatin1Bytes(String text) {
        return toCharsetBytes(text, CHARSET_LATIN1);
    }

    /**
     * 把字符串使用指定字符集转换成字节数组
     *
     * @param charset
     * @param text
     * @return byte[]
     */
    public static byte[] toCharsetBytes(String text, String charset) {
        try {
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * 把字符串使用GB2312转换成字节数组
     *
     * @param text
     * @return byte[]
     */
    public static byte[] toGB2312Bytes(String text) {
        return toCharsetBytes(text, CHARSET_GB2312);
    }

    /**
     * 把字符串使用GBK转换成字节数组
     *
     * @param text
     * @return byte[]
     */
    public static byte[] toGBKBytes(String text) {
        return toCharsetBytes(text, CHARSET_GBK);
    }

    /**
     * 把字符串使用UTF-8转换成字节数组
     *
     * @param text
     * @return byte[]
     */
    public static byte[] toUtf8Bytes(String text) {
        return toCharsetBytes(text, CHARSET_UTF8);
    }

    /**
     * 把16进制字符串转换成字节数组,不足偶数长度的话，在末尾添0
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexToBytesRightPadded(String hexString) {
        // The size is taken before padding, rounding up: "ABC" gives 2 bytes, padded to "ABC0" and
        // decoded as {0xAB, 0xC0}, unlike hexToBytes, which pads on the left.
        byte[] result = new byte[(hexString.length() + 1) / 2];
        if (((hexString.length()) & 1) == 1) {
            hexString += "0";
        }
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (hexCharValue(hexString.charAt(i * 2)) << 4 | hexCharValue(hexString
                    .charAt(i * 2 + 1)));
        }
        return result;
    }

    /**
     * 把int转换成byte[],大端序
     *
     * @param value
     * @return byte[]
     */
    public static byte[] intToBytesBigEndian(int value) {
        byte[] result = new byte[4];

        for (int i = 0; i < 4; i++) {
            // Byte i takes the bits from (3 - i) * 8 upward, so 0x01020304 becomes {0x01, 0x02,
            // 0x03, 0x04}.
            result[i] = (byte) ((value >> ((3 - i) << 3)) & 0xff);
        }

        return result;
    }

    /**
     * 把int转换成byte[],小端序
     *
     * @param value
     * @return byte[]
     */
    public static byte[] intToBytesLittleEndian(int value) {
        byte[] result = new byte[4];

        for (int i = 0; i < 4; i++) {
            // Byte i takes the bits from i * 8 upward, so 0x01020304 becomes {0x04, 0x03, 0x02,
            // 0x01}.
            result[i] = (byte) ((value >> (i << 3)) & 0xff);
        }

        return result;
    }

    /**
     * 把多个字节数组连接成一个byte[]
     *
     * @param buffs
     * @return byte[]
     */
    public static byte[] concatBytes(byte[]... buffs) {

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            for (byte[] buff : buffs) {
                // A null part throws IllegalArgumentException out of the method, since only
                // IOException is caught; the stream is still closed in finally.
                if (buff == null) {
                    throw new IllegalArgumentException("");
                }
                bOut.write(buff);
            }
            // Calling with no arrays returns an empty array; the null return below is reached only
            // if a write throws IOException.
            return bOut.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 提取部分字节数组
     *
     * @param bytes  原始字节数组
     * @param offset 偏移量
     * @param count  子串长度
     * @return 子字节数组
     */
    public static byte[] subBytes(byte[] bytes, int offset, int count) {
        // An offset outside 0 to length - 1 returns null, so an empty array always returns null.
        if (offset < 0 || bytes.length <= offset) {
            return null;
        }

        // A negative count, or one running past the end, is cut to the rest of the array: length
        // 5, offset 3, count 10 copies 2 bytes.
        count = (count < 0 || bytes.length < offset + count) ? bytes.length - offset : count;
        byte[] result = new byte[count];

        System.arraycopy(bytes, offset, result, 0, count);
        return result;
    }

    /**
     * Charset names used by the to...Bytes and to...String wrappers.
     */
    public static final String CHARSET_LATIN1 = "ISO-8859-1";
    public static final String CHARSET_GB2312 = "GB2312";
    public static final String CHARSET_GBK = "GBK";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * 把字节数组按ISO-8859-1转换成字符串
     *
     * @param bytes
     * @return String
     */
    public static String toLatin1String(byte[] bytes) {
        return toCharsetString(bytes, CHARSET_LATIN1);
    }

    /**
     * 把字节数组按Charset转换成字符串
     *
     * @param bytes
     * @param charset
     * @return String
     */
    public static String toCharsetString(byte[] bytes, String charset) {
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * 把字节数组按GB2312转换成字符串
     *
     * @param bytes
     * @return String
     */
    public static String toGB2312String(byte[] bytes) {
        return toCharsetString(bytes, CHARSET_GB2312);
    }

    /**
     * 把字节数组按GBK转换成字符串
     *
     * @param bytes
     * @return String
     */
    public static String toGBKString(byte[] bytes) {
        return toCharsetString(bytes, CHARSET_GBK);
    }

    /**
     * 把字节数组按UTF-8转换成字符串
     *
     * @param bytes
     * @return String
     */
    public static String toUtf8String(byte[] bytes) {
        return toCharsetString(bytes, CHARSET_UTF8);
    }
}
