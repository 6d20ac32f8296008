/*
 * Maps a subclass's fields to and from a flat little-endian byte layout by reflection.
 * getFieldNames supplies the field order. toBytes walks that order, appending each byte[], byte,
 * boolean, int or short value and inserting zero padding so ints start on 4-byte offsets and
 * shorts on 2-byte offsets. fromBytes walks the same list with the same alignment rules to fill
 * the fields back, and both skip fields of any other type. The remaining helpers fill, clear and
 * measure fixed-size byte buffers for text.
 */
package app.util4;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractByteStruct implements ByteStruct, Cloneable, Serializable {
	public static final long VERSION = 1L;

	/**
	 * Names, in layout order, of fields declared directly on the concrete class, since
	 * getDeclaredField does not search superclasses; reordering the names changes the byte layout.
	 */
	public abstract String[] getFieldNames();

	/**
	 * 返回对齐的字节数组
	 */
	private byte[] paddingFor(int sizeNow, boolean intFlag) {
		byte[] padding = null;
		// sizeNow here is the gap to the next boundary, computed by the caller as unit minus
		// offset modulo unit. A gap equal to the whole unit (4 for ints, 2 otherwise) means the
		// offset is already aligned. Example: offset 5 before an int gives 4 - 1 = 3, so three
		// zero bytes come back and the int starts at 8.
		if (sizeNow == 0) {
			return null;
		}
		// If current size is 4 byte-aligned, no padding needed.
		if ((intFlag) && (sizeNow == 4)) {
			return null;
		}
		// If current size is 2-byte aligned, no padding needed.
		if ((!intFlag) && (sizeNow == 2)) {
			return null;
		}
		padding = new byte[sizeNow];

		return padding;
	}

	@Override
	public byte[] toBytes()
	{
		// Each value is appended here while sizeNow tracks the running offset that drives
		// alignment; at the end the pieces are copied in order into one array of exactly sizeNow
		// bytes.
		List<byte[]> contents = new ArrayList();
		String[] fields = getFieldNames();
		int sizeNow = 0;
		boolean intFlag = false;

		for (int i = 0; i < fields.length; i++) {
			Field field = null;
			try {
				field = getClass().getDeclaredField(fields[i]);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
			boolean isAccessible = field.isAccessible();

			// Access is opened only for this read and switched back afterwards, so private fields
			// can be serialized.
			if (!isAccessible) {
				field.setAccessible(true);
			}

			Class fieldClass = field.getType();
			try {
				if (fieldClass.isAssignableFrom(byte[].class))
				{
					// A byte[] field is written at its current length with no alignment, so it
					// must hold a non-null array.
					byte[] fieldBytes = (byte[]) field.get(this);
					contents.add(fieldBytes);
					sizeNow += fieldBytes.length;
				}
				else if (fieldClass.isAssignableFrom(byte.class)) {
					byte b = field.getByte(this);
					contents.add(byteToArray(b));
					sizeNow++;
				} else if (fieldClass.isAssignableFrom(boolean.class)) {
					boolean b = field.getBoolean(this);
					contents.add(booleanToBytes(b));
					sizeNow++;
				} else if (fieldClass.isAssignableFrom(int.class)) {
					byte[] padding = paddingFor(4 - sizeNow % 4, true);
					if (padding != null) {
						contents.add(padding);
						sizeNow += padding.length;
					}
					intFlag = true;

					int value = field.getInt(this);
					contents.add(intToBytes(value));
					sizeNow += 4;
					intFlag = true;
				} else if (fieldClass.isAssignableFrom(short.class)) {
					byte[] padding = paddingFor(2 - sizeNow % 2, false);
					if (padding != null) {
						contents.add(padding);
						sizeNow += padding.length;
					}
					short s = field.getShort(this);
					contents.add(shortToBytes(s));
					sizeNow += 2;
				}

				if (!isAccessible)
					field.setAccessible(false);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}

		// Once any int has been written, the whole result is padded to a multiple of 4; otherwise
		// paddingFor(0, true) yields null and no trailing bytes are added. Example: byte, int,
		// byte gives 1 + 3 pad + 4 + 1 = 9, padded to 12.
		byte[] padding = intFlag ? paddingFor(4 - sizeNow % 4, true) : paddingFor(0, true);
		if (padding != null) {
			contents.add(padding);
			sizeNow += padding.length;
		}
		byte[] result = new byte[sizeNow];
		int offset = 0;
		Iterator iterator = contents.iterator();
		while (iterator.hasNext()) {
			byte[] bs = (byte[]) iterator.next();

			System.arraycopy(bs, 0, result, offset, bs.length);
			offset += bs.length;
		}
		return result;
	}

	@Override
	public boolean fromBytes(byte[] bytes)
	{
		// Reads at the same offsets toBytes wrote, so bytes must come from a struct with the same
		// field list; trailing padding is simply left unread, and the result is always true.
		String[] fields = getFieldNames();
		int offset = 0;

		for (int i = 0; i < fields.length; i++) {
			Field field = null;
			try {
				field = getClass().getDeclaredField(fields[i]);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
			boolean isAccessible = field.isAccessible();

			if (!isAccessible) {
				field.setAccessible(true);
			}

			Class fieldClass = field.getType();
			try {
				if (fieldClass.isAssignableFrom(byte[].class))
				{
					// The existing array is filled in place, so the field must already hold an
					// array of the wire length before this is called.
					byte[] fieldBytes = (byte[]) field.get(this);
					System.arraycopy(bytes, offset, fieldBytes, 0, fieldBytes.length);
					offset += fieldBytes.length;
				}
				else if (fieldClass.isAssignableFrom(byte.class)) {
					field.setByte(this, bytes[offset]);
					offset++;
				} else if (fieldClass.isAssignableFrom(boolean.class)) {
					// Any nonzero byte reads as true.
					boolean b = bytes[offset] != 0;
					field.setBoolean(this, b);

					offset++;
				} else if (fieldClass.isAssignableFrom(int.class)) {
					// A skipCount of 4 means the offset is already aligned; otherwise the gap is
					// skipped, e.g. offset 1 skips 3 to reach 4.
					int skipCount = 4 - offset % 4;
					if (skipCount != 4)
						offset += skipCount;
					// Assembles the int low byte first, matching intToBytes.
					field.setInt(this,
							((bytes[(offset + 3)] & 0xFF) << 24) |
							((bytes[(offset + 2)] & 0xFF) << 16) |
							((bytes[(offset + 1)] & 0xFF) << 8) |
							((bytes[(offset + 0)] & 0xFF) << 0));
					offset += 4;
				} else if (fieldClass.isAssignableFrom(short.class)) {
					int skipCount = 2 - offset % 2;
					if (skipCount != 2) {
						offset += skipCount;
					}
					short v = (short)(
							((bytes[(offset + 1)] & 0xFF) << 8) | 
							((bytes[(offset + 0)] & 0xFF) << 0));
					field.setShort(this, v);
					offset += 2;
				}
				if (!isAccessible)
					field.setAccessible(false);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	private byte[] byteToArray(byte b) {
		byte[] s = { b };
		return s;
	}

	/**
	 * Little-endian: 0x12345678 becomes 78 56 34 12.
	 */
	private byte[] intToBytes(int i) { byte[] s = {
				(byte) (i & 0xFF), (byte) (i >> 8), (byte) (i >> 16), (byte) (i >> 24) };
		return s;
	}

	private byte[] shortToBytes(short s) { byte[] bytes = new byte[2];
		bytes[0] = ((byte) (s & 0xFF));
		bytes[1] = ((byte) (s >> 8));
		return bytes; }

	private byte[] booleanToBytes(boolean b) {
		byte[] bytes = new byte[1];
		bytes[0] = ((byte) (b ? 1 : 0));
		return bytes;
	}

	public String toHexString(byte[] bytes)
	{
		return CardNameEncoder.encode(bytes);
	}

	/**
	 * A null src zero-fills dest; otherwise only the first src.length bytes are overwritten and
	 * the rest of dest keeps its old contents, so src must not be longer than dest.
	 */
	public void copyFixed(byte[] dest, byte[] src)
	{
		if (src == null) {
			Arrays.fill(dest, (byte) 0);
			return;
		}

		System.arraycopy(src, 0, dest, 0, src.length);
	}

	/**
	 * Copies the whole GBK encoding of s, up to the length of bytes, then zeros the rest.
	 */
	public void setString(byte[] bytes, String s) {
		try { byte[] encoded = s.getBytes("GBK");
			int len = Math.min(encoded.length, bytes.length);
			System.arraycopy(encoded, 0, bytes, 0, len);

			// Zeroing the tail clears text left over from an earlier, longer value; if GBK is
			// unavailable the buffer is left unchanged.
			for (int i = len; i < bytes.length; i++)
				bytes[i] = 0;
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * Index of the first zero byte, or the full length when there is none; {65, 66, 0, 67} gives
	 * 2.
	 */
	public int lengthUntilNull(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == 0) {
				return i;
			}
		}
		return bytes.length;
	}
}
