/*
 * Declares a destroyable streaming device with start, pause and release, chunked byte writes, an
 * int mode, and a listener for received bytes. STREAM_* numbers its states from 0 to 2.
 */
package device.api;

public  interface SonarManager extends Destroyable{
	public static final int STREAM_STOPPED = 0;
    public static final int STREAM_RUNNING = 1;
    public static final int STREAM_PAUSED = 2;

    public void startStream();
    public void pause();
	
	public void writeChunk(byte[] data);
	
	public void release();
	
	public void setMode(int size);
	
	public void setOnReceiveListener(DataListener listener);
	
	public static interface DataListener {
		public void onDataReceived(byte[] data);
	}
}
