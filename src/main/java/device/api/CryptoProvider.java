package device.api;

/**
 * Does not extend Destroyable, so nothing here requires release.
 */
public abstract interface CryptoProvider {

	public abstract byte[] digestData(byte[] paramArrayOfByte);

	public abstract byte[] decryptData(byte[] paramArrayOfByte);

	public abstract byte[] getKeyBlock(int paramInt);

	public abstract byte[] getPublicKey();

	/**
	 * Takes two byte arrays and answers with a boolean only.
	 */
	public abstract boolean verifyData(byte[] paramArrayOfByte1,
			byte[] paramArrayOfByte2);
}
