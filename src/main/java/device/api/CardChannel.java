package device.api;

/**
 * Unlike most handles here, CardChannel opens and closes with int results and does not extend
 * Destroyable.
 */
public  interface CardChannel {
	
	public int writeApdu(byte[] paramArrayOfByte);
	public int readApdu(byte[] paramArrayOfByte);
	public int sendCommand(byte[] paramArrayOfByte1, int paramInt1,
			byte[] paramArrayOfByte2);
	public int setParam(int paramInt, byte[] paramArrayOfByte);
	public int getStatus();

	public int open();
	public int close();
	public byte[] readData(int paramInt1, int paramInt2);
	
}
