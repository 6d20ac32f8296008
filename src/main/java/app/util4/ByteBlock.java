package app.util4;

/**
 * A block of bytes sent to the EMV kernel as is.
 */
public interface ByteBlock {
	byte[] toByteArray();
}
