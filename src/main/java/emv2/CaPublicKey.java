package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/** definition of ca public key */
public class CaPublicKey extends AbstractByteStruct {
	/** rid */
	public byte[] rid = new byte[5];
	/** index */
	public byte index;
	/** modlen */
	public byte modLen;
	/** modulus */
	public byte[] modulus = new byte[248];
	/** explen */
	public byte expLen;
	/** exponent */
	public byte[] exponent = new byte[3];
	/** expiry date */
	public byte[] expiryDate = new byte[4];
	/** hash flag */
	public byte hashFlag;
	/** hash */
	public byte[] hash = new byte[20];

	/**
	 * Nine names, one per field, in the same order as the field declarations above.
	 */
	@Override
	public String[] getFieldNames() {
		return new String[] {
			"rid", "index", "modLen", "modulus", "expLen", "exponent",
			"expiryDate", "hashFlag", "hash" };
	}

	/** get exp
	 *	@return byte[] */
	public byte[] getExp() {
		// expLen is read unsigned, so a stored byte of 3 asks for all 3 exponent bytes and a
		// negative byte is never passed on as a negative length.
		return ByteUtils.subBytesOf(exponent, 0, expLen & 0xff);
	}

	/** get exp len
	 *	@return int */
	public int getExpLen() {
		// Unsigned read: a stored byte of -1 gives 255, not -1.
		return expLen & 0xff;
	}

	/** get expired date
	 *	@return byte[] */
	public byte[] getExpiredDate() {
		return expiryDate;
	}

	/** get hash
	 *  @return byte[] */
	public byte[] getHash() {
		return hash;
	}

	/** get hash flag
	 *  @return byte */
	public byte getHashFlag() {
		return hashFlag;
	}

	/** get index
	 *	@return byte */
	public byte getIndex() {
		return index;
	}

	/** get mod
	 *	@return byte[] */
	public byte[] getMod() {
		// modLen is read unsigned, so a stored byte of -8 asks for 248 bytes, the whole modulus
		// buffer.
		return ByteUtils.subBytesOf(modulus, 0, modLen & 0xff);
	}

	/** get mod len
	 *	@return int */
	public int getModLen() {
		return modLen & 0xff;
	}

	/** get rid
	 *	@return byte[] */
	public byte[] getRid() {
		// Returns the field array itself, so writes by the caller change this key.
		return rid;
	}

	@Override
	public CaPublicKey clone() {
		// If cloning is not supported, the trace is printed and null is returned, so callers must
		// check for null.
		CaPublicKey result = null;

		try {
			result = (CaPublicKey) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/** set exp
	 *	@param exp the exp
	 *	@return void */
	public void setExp(byte[] exp) {
		copyFixed(exponent, exp);
		// The length comes from the input, not the buffer. A length of 256 would wrap to 0 in the
		// byte.
		expLen = (byte) (exp.length & 0xff);
	}

	/** set expired date
	 *	@param expiredDate the expired date
	 *	@return void */
	public void setExpiredDate(byte[] expiredDate) {
		copyFixed(expiryDate, expiredDate);
	}

	/** set hash
	 *	@param hash the hash
	 *  @return void */
	public void setHash(byte[] hash) {
		copyFixed(this.hash, hash);
	}

	/** set hash flag
	 *	@param hashFlag the hash flag
	 *	@return void */
	public void setHashFlag(byte hashFlag) {
		this.hashFlag = hashFlag;
	}

	/** set index
	 *	@param index the idx
	 *  @return void */
	public void setIndex(byte index) {
		this.index = index;
	}

	/** set mod
	 *	@param mod the modulus
	 *	@return void */
	public void setMod(byte[] mod) {
		copyFixed(modulus, mod);
		// A 248-byte modulus is stored as the byte -8 and read back as 248 by getModLen and
		// getMod.
		modLen = (byte) (mod.length & 0xff);
	}

	/** set rid
	 *	@param rid the rid
	 *	@return void */
	public void setRid(byte[] rid) {
		copyFixed(this.rid, rid);
	}
}
