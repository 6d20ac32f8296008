/*
 * Static conversions between bytes and hex text, between ints and 4-byte arrays in big- and
 * little-endian order, and between strings and bytes in named charsets, plus concatenation and
 * slicing. Charset conversions return null when the charset is unsupported instead of throwing.
 */
package app.util4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ByteUtils {

	/**
	 * ISO-8859-1
	 */
	public static final String ISO_8859_1 = "ISO-8859-1";
	/**
	 * GBK
	 */
	public static final String GBK = "GBK";
	/**
	 * GB2312
	 */
	public static final String GB2312 = "GB2312";
	/**
	 * UTF-8
	 */
	public static final String UTF_8 = "UTF-8";

	public static byte[] hexStringToBytes(String str) {
		if (str == null) {
			return null;
		}
		// An odd-length string gets a leading "0", so "ABC" becomes 0x0A, 0xBC; characters that
		// are not hex digits decode as 0.
		if ((str.length() & 0x1) == 1) {
			str = "0" + str;
		}
		byte[] bs = str.getBytes();
		byte[] rs = new byte[str.length() >> 1];
		for (int i = 0; i < rs.length; i++)
			rs[i] = ((byte) ((hexCharToNibble((char) bs[(i * 2)]) << 4) |
					hexCharToNibble((char) bs[(i * 2 + 1)])));
		return rs;
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length << 1);
		for (byte b : bytes) {
			int i = (byte) ((b >> 4) & 0xF);
			// Adding 55 maps nibbles 10 to 15 onto 'A' to 'F', and adding 48 maps 0 to 9 onto '0'
			// to '9', so 0x3C gives "3C"; a null array gives "".
			sb.append((char) (i + (i > 9 ? 55 : 48)));

			i = (byte) (b & 0xF);
			sb.append((char) (i + (i > 9 ? 55 : 48)));
		}
		return sb.toString();
	}

	/*转换为十六进制*/
	public static String bytesToHexString(byte[] inBytes) {
		StringBuilder outStr = new StringBuilder();
		String hexStr = "";
		// Gives zero-padded uppercase pairs like bytesToHex, but inBytes must not be null.
		for (byte b : inBytes) {
			hexStr = Integer.toHexString(b & 0xff);
			if (hexStr.length() == 1) {
				outStr.append('0');
			}
			outStr.append(hexStr);
		}
		return outStr.toString().toUpperCase();
	}

	public static int bytesToIntBig(byte[] bytes) {
		// Arrays longer than 4 bytes give -1.
		if (bytes.length > 4) {
			return -1;
		}
		int value = 0;
		int maxIndex = bytes.length - 1;
		for (int i = 0; i < bytes.length; i++) {
			// Subtraction binds tighter than the shift, so the first byte lands highest: {0x01,
			// 0x02} gives 0x0102.
			int shift = maxIndex - i << 3;
			value |= (bytes[i] & 0xFF) << shift;
		}
		return value;
	}

	/**
	 * A tag of up to two bytes, big-endian, as a short; an empty tag gives 0.
	 */
	public static short encode(byte[] bytes) {
		// The cast keeps only the low 16 bits of the result.
		return (short) bytesToIntBig(bytes);
	}

	public static String bytesToLatin1String(byte[] bytes) {
		return bytesToString(bytes, ISO_8859_1);
	}

	public static String bytesToString(byte[] bytes, String charSetName) {
		try {
			return new String(bytes, charSetName);
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}

	/**
	 * Text of a zero-filled buffer: the bytes before the first 0, as ISO-8859-1.
	 */
	public static String bytesToString(byte[] bytes) {
		int n = 0;
		while (n < bytes.length && bytes[n] != 0) {
			n++;
		}
		return bytesToString(java.util.Arrays.copyOf(bytes, n), ISO_8859_1);
	}

	public static String bytesToGb2312String(byte[] bytes) {
		return bytesToString(bytes, GB2312);
	}

	public static String bytesToGbkString(byte[] bytes) {
		return bytesToString(bytes, GBK);
	}

	public static String bytesToUtf8String(byte[] bytes) {
		return bytesToString(bytes, UTF_8);
	}

	public static byte[] hexStringToBytesPadded(String str) {
		byte[] bytes = new byte[(str.length() + 1) / 2];
		// An odd-length string gets a trailing "0" instead, so "ABC" becomes 0xAB, 0xC0.
		if ((str.length() & 0x1) == 1) {
			str = str + "0";
		}
		for (int i = 0; i < bytes.length; i++) {
			// high holds the second character's nibble, which lands in the low four bits.
			byte high = hexCharToNibble(str.charAt(2 * i + 1));

			byte b = (byte) (hexCharToNibble(str.charAt(2 * i)) << 4 | high);
			bytes[i] = b;
		}
		return bytes;
	}

	public static byte[] intToBytesBig(int value) {
		byte[] bytes = new byte[4];
		int maxIndex = bytes.length - 1;
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = ((byte) (value >> (maxIndex - i << 3) & 0xFF));
		return bytes;
	}

	/**
	 * low 8 bit in the head
	 */
	public static byte[] intToBytesLittle(int value) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = ((byte) (value >> (i << 3) & 0xFF));
		return bytes;
	}

	/**
	 * low 8 bit in the head
	 */
	public static int bytesToIntLittle(byte[] bytes) {
		if (bytes.length > 4) {
			return -1;
		}
		int value = 0;
		for (int i = 0; i < bytes.length; i++) {
			// Fewer than 4 bytes fill the low end, so {0x34, 0x12} gives 0x1234.
			int shift = i << 3;
			value |= (bytes[i] & 0xFF) << shift;
		}
		return value;
	}

	public static byte[] concatBytes(byte[]... source) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			for (byte[] data : source) {
				// A null element throws IllegalArgumentException; null is returned only if the
				// stream reports an IOException.
				if (data == null) {
					throw new IllegalArgumentException("");
				}
				bos.write(data);
			}
			byte[] result = bos.toByteArray();
			return result; }
		catch (IOException e) {
			e.printStackTrace();
		} finally { try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static byte[] subBytesOf(byte[] src, int start, int count) {
		// A start outside the array gives null, and a negative or overlong count is clamped to the
		// remainder: length 5, start 3, count 10 copies 2 bytes.
		if ((start < 0) || (src.length <= start)) {
			return null;
		}
		if ((count < 0) || (src.length < start + count)) {
			count = src.length - start;
		}
		byte[] dest = new byte[count];
		System.arraycopy(src, start, dest, 0, count);
		return dest;
	}

	public static byte[] latin1StringToBytes(String source)
	{
		return stringToBytes(source, ISO_8859_1);
	}

	public static byte[] stringToBytes(String source, String charSet) {
		try {
			return source.getBytes(charSet); } catch (UnsupportedEncodingException e) {
		}
		return null;
	}

	public static byte[] gb2312StringToBytes(String source)
	{
		return stringToBytes(source, GB2312);
	}

	public static byte[] gbkStringToBytes(String source) {
		return stringToBytes(source, GBK);
	}

	public static byte[] utf8StringToBytes(String source) {
		return stringToBytes(source, UTF_8);
	}

	public static byte hexCharToNibble(char c) {
		if (c <= 'f'){
			if(c >= 'a')
				return (byte)(10 + (c - 'a'));
		}
		if (c <= 'F'){
			if(c >= 'A')
				return (byte)(10 + (c - 'A'));
		}
		if (c <= '9'){
			if(c >= '0')
				return (byte)(c - '0');
		}
		// Any character that is not a hex digit, such as 'g', yields 0.
		return 0;
	}
}
