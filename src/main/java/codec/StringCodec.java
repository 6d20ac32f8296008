package codec;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes for encoding.
 */
public class StringCodec {

    /** The UTF-8 bytes of the text; none for null. */
    public static byte[] getBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
