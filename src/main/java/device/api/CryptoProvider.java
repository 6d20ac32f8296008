/*
 * Declares byte-array digest and decryption, access to numbered key blocks and the public key, and
 * a check of data against a digest. It does not extend Destroyable.
 */
package device.api;

public abstract interface CryptoProvider {

	public abstract byte[] digestData(byte[] data);

	public abstract byte[] decryptData(byte[] data);

	public abstract byte[] getKeyBlock(int blockNum);

	public abstract byte[] getPublicKey();

	public abstract boolean verifyData(byte[] data,
			byte[] digest);
}
