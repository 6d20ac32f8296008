/*
 * Wraps a byte array and searches it for byte sequences. indexOf scans forward and lastIndexOf
 * scans backward; contains, startsWith and endsWith are built on them, while subBytes and
 * toHexString delegate to ByteUtils.
 */
package app.util4;

public class ByteData {
	public byte[] data;

	public boolean contains(byte[] param) {
		return indexOf(param) > -1;
	}

	/**
	 * True only when the last match ends exactly at the end of data.
	 */
	public boolean endsWith(byte[] param) {
		int lastIndex = lastIndexOf(param);
		return lastIndex > -1 && lastIndex + param.length == this.data.length;
	}

	/**
	 * Naive forward search: each position whose byte equals param[0] is checked byte by byte. Null
	 * data, or data shorter than param, gives -1; a null param throws.
	 */
	public int indexOf(byte[] param) {
		if (param == null)
			throw new IllegalArgumentException("param is null!");
		if ((this.data == null) || (this.data.length < param.length))
			return -1;
		int firstIndex = -1;
		int i = 0;
		for (int limit = this.data.length - param.length + 1; i < limit; i++)
		{
			if (this.data[i] != param[0])
				continue;
			int k = 1;
			for (;(k < param.length) && (this.data[(i + k)] == param[k]); k++);
			if (k == param.length) {
				firstIndex = i;
				break;
			}
		}

		return firstIndex;
	}

	/**
	 * Scans from the end, testing positions whose byte equals the last byte of param. For data
	 * {1,2,3,2,3} and param {2,3}, index 4 matches first and 3 is returned.
	 */
	public int lastIndexOf(byte[] param) {
		if (param == null) {
			throw new IllegalArgumentException("param is null!");
		}
		if ((this.data == null) || (this.data.length < param.length)) {
			return -1;
		}
		int lastIndex = -1;
		byte endValue = param[(param.length - 1)];
		for (int i = this.data.length - 1; i >= param.length - 1; i--) {
			if (this.data[i] != endValue) {
				continue;
			}
			int k = 0;
			for (; (k < param.length - 1) && (this.data[(i - param.length + 1 + k)] == param[k]); k++);
			if (k == param.length - 1) {
				lastIndex = i - param.length + 1;
				break;
			}
		}

		return lastIndex;
	}

	public boolean startsWith(byte[] param) {
		return indexOf(param) == 0;
	}

	/**
	 * The wrapped data may be null when begin is out of range, as subBytesOf returns null then.
	 */
	public ByteData subBytes(int begin, int count) {
		ByteData bd = new ByteData();
		byte[] bytes = ByteUtils.subBytesOf(this.data, begin, count);
		bd.setData(bytes);
		return bd;
	}

	public String toHexString() {
		return this.data == null ? null : ByteUtils.bytesToHexString(this.data);
	}

	public byte[] getData() {
		return this.data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
