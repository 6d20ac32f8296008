/*
 * Declares a destroyable reader that returns card data as raw bytes, as a decoded string, as
 * decoded track arrays, or as tracks selected by a byte.
 */
package device.api;

 public interface CardDataReader extends Destroyable{
	   
	   public byte[] getRawTrackData();
	   
	   public String getCardDecodeData();
	   
	   public String[] getCardDecodeThreeTrackData();
	   
	   public byte[] getRawCardData();
	   
	   public String[] getTrackData(byte paramByte);
}
