/*
 * Declares a destroyable security module with init and enable flags and its serial as bytes and as
 * a String. It also offers byte transceive, secret clearing, signature and SN checks, web-server
 * key material, and an int store type. STORE_TYPE_* names the values 0 and 1.
 */
package device.api;

public  interface SecurityModule extends Destroyable{
	public static final int STORE_TYPE_NONE = 0;
	public static final int STORE_TYPE_SECURE = 1;

	public abstract boolean isInit();

	public abstract boolean isEnable();

	public abstract byte[] getSN();

	public abstract byte[] transceive(byte[] data);

	public abstract void clearSecrets();

	public abstract byte[] getReqWebServerParam();

	public abstract String getDeviceSNCode();

	public abstract boolean verifySignature(byte[] signature);

	public abstract byte[] getWebServerPublicKey();

	public abstract boolean isValidSn(String sn);

	public abstract void setSnCode(String sn);

	public abstract int getStoreType();

	public abstract void loadWebServerKey(byte[] sn);
}
