/*
 * Declares a card channel with APDU write and read, a combined send-and-receive, parameters,
 * status, open and close, and positional reads. Seven of its eight calls return int, and it does
 * not extend Destroyable.
 */
package device.api;

public  interface CardChannel {
	
	public int writeApdu(byte[] apdu);
	public int readApdu(byte[] buffer);
	public int sendCommand(byte[] sendBuffer, int sendLength,
			byte[] receiveBuffer);
	public int setParam(int paramInt, byte[] paramArrayOfByte);
	public int getStatus();

	public int open();
	public int close();
	public byte[] readData(int position, int length);
	
}
