package app.util4;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Text as the terminal's master service sends and takes it: names, print text and file values are
 * GBK bytes. A null input gives null.
 */
public class CardNameEncoder {

	public static final String CHARSET = ByteUtils.GBK;

	public static byte[] encode(String text) {
		return text == null ? null : ByteUtils.stringToBytes(text, CHARSET);
	}

	public static String decode(byte[] bytes) {
		return bytes == null ? null : ByteUtils.bytesToString(bytes, CHARSET);
	}

	/**
	 * Uppercase hex, two characters a byte.
	 */
	public static String encode(byte[] bytes) {
		return bytes == null ? null : ByteUtils.bytesToHex(bytes);
	}

	/**
	 * "UTF-8" when the bytes are valid UTF-8, else "GBK" when they are valid GBK, else null.
	 */
	public static String detectCharset(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		for (String name : new String[]{ByteUtils.UTF_8, CHARSET}) {
			try {
				Charset.forName(name).newDecoder()
						.onMalformedInput(CodingErrorAction.REPORT)
						.onUnmappableCharacter(CodingErrorAction.REPORT)
						.decode(ByteBuffer.wrap(bytes));
				return name;
			} catch (CharacterCodingException e) {
				// try the next one
			}
		}
		return null;
	}
}
