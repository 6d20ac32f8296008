/*
 * Reads magnetic card data from a remote binder service and turns it into track strings. The
 * constructor binds the service through the shared WeiposManager and registers this package with
 * it. Each instance read first calls ensureConnected, which rebinds when the binding is missing or
 * dead, and yields null when no service is available. Track data arrives either as length-prefixed
 * records, handled by parseTracks or parseThreeTracks, or as a raw bit buffer. The static
 * decodeTrack helpers turn that buffer into text by unpacking 5-bit groups, checking them against
 * parityTable and mapping them through DIGITS.
 */
package device.service;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.CardDataReader;
import device.magnetic.IMagneticReader;
import device.service2.WeiposService;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

public final class MagneticReaderImpl implements CardDataReader {

	public IMagneticReader service;
	public static final String serviceName = "service_magnetic";
	public WeiposManager sdk;

	/**
	 * When the SDK is not connected the bind is skipped and service stays null, so the first read
	 * retries through ensureConnected.
	 */
	public MagneticReaderImpl() throws DeviceStatusException {
		sdk = (WeiposManager) WeiposManager.getInstance();
		if (sdk.ensureConnected() == false)
			return;
		bindService();
	}

	private void bindService() throws DeviceStatusException {
		WeiposService sdkService = sdk.getWeiposService();
		try {
			IBinder ser = sdkService.getService(serviceName);
			if (ser != null) {
				service = IMagneticReader.Stub.asInterface(ser);
				if (service != null) {
					// destory passes the same package name to unregister.
					service.register(sdk.getPkgName());
				}
			} else {
				// With no binder for serviceName, service keeps its previous value and an error
				// message is sent, formatted differently in a Chinese locale.
				if (WeiposManager.isChineseLocale(sdk.getContext())) {
					sdk.sendErrorMessage(String.format("\u4e0d\u652f\u6301 %s\u80fd\u529b\uff01", "MagneticReader"));
				} else {
					sdk.sendErrorMessage(String.format("Does not support the ability to %1$s !", "MagneticReader"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			sdk.sendErrorMessage(e.getMessage());
		}
	}

	private void ensureConnected() {
		if (sdk.ensureConnected() == false)
			return;
		// Rebinds when there is no binding, the remote process has died or a ping fails. Clearing
		// service first means a failed rebind leaves it null, so callers skip the remote call.
		if (service == null || service.asBinder().isBinderAlive() == false || service.asBinder().pingBinder() == false) {
			service = null;
			bindService();
			if (service == null) {
				sdk.logServiceNotFound(MagneticReaderImpl.class.getName());
			}
		}
	}

	/**
	 * Returns raw track bytes when isTrack is true and raw card bytes otherwise. It returns null
	 * when the service is unavailable or the call throws.
	 */
	private byte[] readData(boolean isTrack) {
		ensureConnected();
		byte[] buf = null;
		if (service != null) {
			try {
				if (isTrack) {
					buf = service.getRawTrackData();
				} else {
					buf = service.getRawCardData();
				}
			} catch (DeadObjectException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return buf;
	}

	@Override
	public byte[] getRawCardData() {
		return readData(false);
	}

	/**
	 * Reads records made of a track-number byte (1 to 3), a length byte and that many data bytes,
	 * storing the UTF-8 text at index number minus one. For example, input {2, 3, '1', '2', '3'}
	 * gives {null, "123", null}. Parsing stops at the end of the stream, at an out-of-range number
	 * or at a short read. A repeated track number overwrites the earlier text.
	 */
	private String[] parseTracks(byte[] trackData) {
		String[] tracks = new String[3];
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(trackData);
			int ins = -1, len = -1;
			while (true) {
				ins = in.read();
				len = in.read();
				int track = ins - 1;
				if (track < 0 || track > 2 || len < 0) {
					break;
				}
				byte[] trackBuf = new byte[len];
				int readlen = in.read(trackBuf);
				if (len != readlen) {
					break;
				}

				tracks[track] = new String(trackBuf, "UTF8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tracks;
	}

	@Override
	public void destory() {
		if (service != null) {
			try {
				service.unregister(sdk.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// With service cleared, the next read goes through bindService again.
			service = null;
		}
	}

	@Override
	public String[] getTrackData(byte ins) {
		ensureConnected();
		String[] datas = null;
		if (service != null) {
			try {
				// A null reply leaves the result null rather than an empty array.
				byte[] buff = service.getTrackData(ins);
				if (buff != null) {
					datas = parseTracks(buff);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return datas;
	}

	@Override
	public String getCardDecodeData() {
		// The result is null when raw data is unavailable, is shorter than 270 bytes, or fails
		// decodeTrack2.
		byte[] bs = getRawCardData();
		String result = null;
		if (bs != null) {
            result = decodeTrack2(bs);
		}
		return result;
	}
    
	@Override
	public byte[] getRawTrackData() {
		return readData(true);
	}

	@Override
	public String[] getCardDecodeThreeTrackData() {
	    String[] result = null;
        byte[] trackData = getRawTrackData();
	    if (trackData != null && trackData.length > 0) {
	        // 先试试从轨道接口读取
	        result = parseThreeTracks(trackData);
	    } else {
	        // 读取原始数据再解析
	        trackData = getRawCardData();
	        if (trackData != null && trackData.length > 0) {
	            result = decodeCardTracks(trackData);
	        }
	    }
        return result;
	}
	
    /**
     * The table is indexed by the low four bits of a group: 0 to 9 give digits, 11 gives ';' and
     * 15 gives '?'.
     */
    public static final char[] DIGITS = "0123456789:;<=>?".toCharArray();//数据编码

    public static final char[] ALPHABET = " !'#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_".toCharArray();
	/**
	 * There is one expected bit-4 value per low nibble; checkParity accepts a group only when its
	 * bit 4 equals this entry.
	 */
	public static final byte[] parityTable = {1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1};
	public static final byte[] shiftedParityTable = new byte[parityTable.length];
	
	static{
       for(int i = 0; i < parityTable.length; i++) {
           // Each entry is the 5-bit group that passes checkParity for nibble i. For example, i =
           // 11 gives 11 and i = 15 gives 16 + 15 = 31.
           shiftedParityTable[i] = (byte) (parityTable[i] << 4 | i);
       }
	}
	
	public static void invertBytes(byte[] bytes){
		for(int i=0;i<bytes.length;i++){
			// XOR with all ones flips every bit in place; decodeTrack applies it to a copy, not
			// the caller's buffer.
			bytes[i] ^= 0xffffffff;
		}
	}
	
	public static boolean checkParity(int num){
		// Example: 11 (binary 01011) has bit 4 clear and parityTable[11] is 0, so it passes. 27
		// (binary 11011) fails.
		return (num>>4) == parityTable[num&0x0f];
	}
	
	/**
	 * Returns the first i where bytes i and i+1 both equal sentinel, or 0 when there is none.
	 * decodeTrack's start_sentinel < 5 check then rejects that 0.
	 */
	public static int indexOfSentinel(byte[] decrypted,byte sentinel){
		for(int i=0; i<decrypted.length-1;i++){
			if(decrypted[i]==sentinel&&decrypted[i+1]==sentinel){
				return i;
			}
		}
		return 0;
	}
	
	public static  int textLength(byte[] packed) {
        int len = packed.length;
        for(int i = 0; i < packed.length; i++) {
            if(toChar(packed[i]) == 0) {
                len = i;
                break;
            }
        }
        return len;
    }
	
	/**
	 * A parity failure comes back as char 0, which textLength and decodeTrack treat as the end of
	 * valid text.
	 */
	public static char toChar(final int bits) {
		if (!checkParity(bits)) return 0;
        return DIGITS[bits & 0x0f];
    }
	
	/**
	 * Bits are numbered from the most significant bit of bytes[0], and the first bit read becomes
	 * each group's lowest bit. Reading forward, group i covers bits start + 5i upward; reading
	 * backward (start greater than end), it covers bits start - 5i - 1 downward. The group count
	 * is the span divided by 5, rounded down, so leftover bits are ignored.
	 */
	public static byte[] unpackBits(byte[] bytes,int startBitNum,int endBitNum){
		if(startBitNum<=endBitNum){
			byte[] unpacked = new byte[(endBitNum-startBitNum)/5];
			for(int i=0; i<unpacked.length;i++){
				int lsBitNum = startBitNum + (i*5);
                int b = 0;
                for(int j=0; j<5; j++) {
                    int bitNum = lsBitNum + j;
                    // For example, bitNum 10 reads byte 1 shifted right by 5, which is the third
                    // bit from the top of that byte.
                    int bitValue = (bytes[bitNum >> 3] >> (7 - (bitNum & 0x07))) & 0x01;
                    b |= bitValue << j;
                }
                unpacked[i] = (byte) b;
			}
			return unpacked;
		} else {
			byte[] unpacked = new byte[(startBitNum-endBitNum)/5];
			for(int i=0;i<unpacked.length;i++){
				int msBitNum = startBitNum - (i*5) - 1;
                int b = 0;
                for(int j=0; j<5; j++) {
                    int bitNum = msBitNum - j;
                    int bitValue = (bytes[bitNum >> 3] >> (7 - (bitNum & 0x07))) & 0x01;
                    b |= bitValue << j;
                }
                unpacked[i] = (byte) b;
			}
			return unpacked;
		}
	}

	public static String decodeTrack(byte[] decrypted){
		int sentinel = -1;		
		// (byte) -1 is 0xFF, so the data ends at the first pair of 0xFF bytes. Fewer than five
		// bytes before that pair means no result.
		int start_sentinel = indexOfSentinel(decrypted,(byte)sentinel);
		if(start_sentinel<5)
			return null;		
		byte[] sentinelUnpacked = Arrays.copyOf(decrypted,start_sentinel);
		invertBytes(sentinelUnpacked);
		String longestToken = "";
		// Try all possible LRC bit offsets
		byte[] lrcUnpacked;
		// Each backward pass starts up to seven bits short of the end; for a 20-byte prefix,
		// offset 3 starts at bit 157 and yields 31 groups. A candidate must begin with ';' and
		// have a valid second group, and the longest text found is kept.
		for(int bitOffset = 0; bitOffset < 8; bitOffset++) {
			int lrcBitNum = sentinelUnpacked.length * 8 - bitOffset;
			lrcUnpacked = unpackBits(sentinelUnpacked,lrcBitNum,0);
            if(toChar(lrcUnpacked[0]) != ';') continue;
            if(toChar(lrcUnpacked[1]) == 0) continue; // Try alternate LRC bit offset
            int len = textLength(lrcUnpacked);
            StringBuilder sb = new StringBuilder();
            // Index 0 is the ';' start marker, so text begins at index 1 and ends at '?' or at a
            // parity failure.
            for(int i = 1; i < len; i++) {
                char ch = toChar(lrcUnpacked[i]);
                if(ch == 0) break; // Invalid parity bits
                if(ch == '?') break; // End sentinel (reached end of string)
                sb.append(ch);
            }
            if(longestToken.length() < sb.length()) {
                longestToken = sb.toString();
            }
		}		
		// A backward result of four characters or fewer triggers a forward read from bit 0.
		// Whenever that read also starts with ';', its text replaces the backward result.
		if(longestToken.length() <= 4) {
            // Fall back to reading the bits in forward order
        	lrcUnpacked = unpackBits(sentinelUnpacked,0,sentinelUnpacked.length * 8);
            if(toChar(lrcUnpacked[0]) == ';' && toChar(lrcUnpacked[1]) != 0) {
                int len = textLength(lrcUnpacked);
                StringBuilder sb = new StringBuilder();
                for(int i = 1; i < len; i++) {
                    char ch = toChar(lrcUnpacked[i]);
                    if(ch == 0) {
                        // Invalid parity bits
                        break;
                    }

                    if(ch == '?') break; // End sentinel (reached end of string)
                    sb.append(ch);
                }
                longestToken = sb.toString();
            }
		}
		// Results shorter than four characters are discarded.
		if(longestToken == null||longestToken.length()<4) return null;
		return longestToken;
	}
	
	public static String decodeTrack2(byte[] buffer) {
        // Buffers need at least 270 bytes. The decoded slice is the 88 bytes from offset 90, the
        // same slice decodeCardTracks stores at index 1.
        if (buffer.length < 270) {
            return null;
        }
        return decodeTrack(Arrays.copyOfRange(buffer, 45 * 2, 45 * 2 + 88));
	}
	
	public static String[] decodeCardTracks(byte[] buffer) {
	    String[] result = new String[3];
        if (buffer.length < 270) {
            return result;
        }
        // The slices are bytes 2 to 89, 90 to 177 and 178 to 265. Any slice that does not decode
        // leaves its index null.
        result[2] = decodeTrack(Arrays.copyOfRange(buffer, 2, 45 * 2));
        result[1] = decodeTrack(Arrays.copyOfRange(buffer, 45 * 2, 45 * 2 + 88));
        result[0] = decodeTrack(Arrays.copyOfRange(buffer, 45 * 2 + 88, 45 * 2 + 88 + 88));
	    return result;
	}
	
	/**
	 * Uses the same record layout as parseTracks, but text uses the platform default charset and
	 * short reads are not detected. It returns at the end of the stream or at an out-of-range
	 * track number.
	 */
	public static String[] parseThreeTracks(byte[] buffs) {
		String[] result = new String[3];
		ByteArrayInputStream in = new ByteArrayInputStream(buffs);
		while(true) {
			try {
				while(true) {
					int track = in.read() - 1;
					int len = in.read();
					if(track < 0 || track > 2 || len < 0) {
						return result;
					}
					byte[] data = new byte[len];
					in.read(data);
					result[track] = new String(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
