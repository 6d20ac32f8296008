package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * Public key record. mod and exp are fixed buffers of 256 and 3 bytes, and modLen and expLen give
 * the used prefix.
 */
public class PublicKeyInfo extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	public static final int LEN_RID = 5;
	public static final int LEN_MOD = 256;
	public static final int LEN_EXP = 3;
	public static final int LEN_EXP_DATE = 4;
	public static final int LEN_HASH = 20;

	/**
	 * @see #getRid()
	 */
	public byte[] rid = new byte[LEN_RID];

	/**
	 * @see #getIndex()
	 */
	public byte index;

	/**
	 * @see #getMod()
	 */
	public byte modLen;

	/**
	 * @see #getMod()
	 */
	public byte[] mod = new byte[LEN_MOD];

	/**
	 * @see #getExp()
	 */
	public byte expLen;

	/**
	 * @see #getExp()
	 */
	public byte[] exp = new byte[LEN_EXP];

	/**
	 * @see #getExpDate()
	 */
	public byte[] expDate = new byte[LEN_EXP_DATE];

	/**
	 * @see #setHashFlg(byte)
	 */
	public byte hashFlg;
	/**
	 * @see #getHash()
	 */
	public byte[] hash = new byte[LEN_HASH];

	@Override
	public String[] getFieldNames() {
		return new String[] {
				"rid",
				"index",
				"modLen",
				"mod",
				"expLen",
				"exp",
				"expDate",
				"hashFlg",
				"hash"
		};
	}

	/**
	 * Get RID(5 bytes)
	 */
	public byte[] getRid() {
		return rid;
	}

	/**
	 * Public key index
	 */
	public byte getIndex() {
		return index;
	}

	/**
	 * Retrieve public key modulus
	 */
	public byte[] getMod() {
		// modLen is read as unsigned. For example, a stored byte of -112 (0x90) means a 144-byte
		// modulus.
		return ByteUtils.subBytesOf(mod, 0, modLen & 0xFF);
	}

	/**
	 * Length of the public key modulus, read as an unsigned byte
	 */
	public int getModLen() {
		// Read modLen through this method rather than the raw field, because values above 127 are
		// negative as a Java byte.
		return modLen & 0xFF;
	}

	/**
	 * 公钥指数 <br>
	 * Retrieve public key exponent.
	 */
	public byte[] getExp() {
		return ByteUtils.subBytesOf(exp, 0, expLen & 0xFF);
	}

	/**
	 * Retrieve the bytes of the valid exponent, read as an unsigned byte <br>
	 * 获得有效指数字节数
	 */
	public int getExpLen() {
		return expLen & 0xFF;
	}

	public byte[] getExpDate() {
		return expDate;
	}

	public byte getHashFlg() {
		return hashFlg;
	}

	/**
	 * rid, expDate and hash are returned as their backing arrays without trimming.
	 */
	public byte[] getHash() {
		return hash;
	}

	public void setRid(byte[] b) {
		copyFixed(rid, b);
	}

	public void setIndex(byte b) {
		this.index = b;
	}

	public void setMod(byte[] b) {
		copyFixed(mod, b);
		// The length is kept in a single byte. For example, a 248-byte modulus is stored as (byte)
		// 248, which is -8, and reads back as 248. Null gives 0.
		modLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setExp(byte[] b) {
		copyFixed(exp, b);
		expLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setExpDate(byte[] b) {
		copyFixed(expDate, b);
	}

	public void setHashFlg(byte b) {
		this.hashFlg = b;
	}

	public void setHash(byte[] b) {
		copyFixed(hash, b);
	}
}
