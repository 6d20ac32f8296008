package card;

import com.fentavel.base.SmartPosJni;

/**
 * Singleton over an SLE4428 card. Every native call passes slot 0.
 */
public class Sle4428Card {
	public static SmartPosJni posJni;
	public static Sle4428Card instance;
	public final byte slot = 0;

	/**
	 * getInstance - sle4428 init
	 * 
	 * @param posJni
	 * @return instance
	 */
	public static Sle4428Card getInstance(SmartPosJni posJni) {
		Sle4428Card.posJni = posJni;
		if (instance == null) {
			synchronized (Sle4428Card.class) {
				if (instance == null) {
					instance = new Sle4428Card();
				}
			}
		}
		return instance;
	}

	/**
	 * changeKey - to change key
	 * @param key is a two byte key
	 * @return status
	 */
	public int changeKey(byte[] key) {
		// A null key or one of the wrong length throws before the card is touched.
		if (key == null || key.length != 2) {
			throw new RuntimeException("Illegal key, must be 2 bytes long");
		}
		return posJni.sdkSle4428ChangeKey(slot, key);
	}

	/**
	 * init - to Initialize the card
	 * @return status
	 */
	public int init() {
		return posJni.sdkSle4428Init(slot);
	}

	/**
	 * readData - Reads the data from the specified address
	 * @param addr
	 * @param length
	 * @param buf
	 * @return status
	 */
	public int readData(int addr, int length, byte[] buf) {
		return posJni.sdkSle4428ReadData(slot, addr, length, buf);
	}
	
	/**
	 * readErrCounterAndKey - Reads the error counter and key information
	 * @param buf
	 * @return status
	 */
	public int readErrCounterAndKey(byte[] buf) {
		return posJni.sdkSle4428ReadErrCounterAndKey(slot, buf);
	}
	
	/**
	 * readPerso - Reads the perso data from the specified address
	 * @param addr
	 * @param length
	 * @param buf
	 * @return status
	 */
	public int readPerso(int addr, int length, byte[] buf) {
		return posJni.sdkSle4428ReadPerso(slot, addr, length, buf);
	}
	
	/**
	 * verifyKey - to verify key
	 * @param key
	 * @return status
	 */
	public int verifyKey(byte[] key) {
		return posJni.sdkSle4428VerifyKey(slot, key);
	}
	
	/**
	 * writeData - to write data
	 * @param addr
	 * @param length
	 * @param buf
	 * @return status
	 */
	public int writeData(int addr, int length, byte[] buf) {
		return posJni.sdkSle4428WriteData(slot, addr, length, buf);
	}
	
	/**
	 * writeDataWithPerso - to write data with perso
	 * @param addr
	 * @param length
	 * @param buf
	 * @return status
	 */
	public int writeDataWithPerso(int addr, int length, byte[] buf) {
		return posJni.sdkSle4428WriteDataWithPerso(slot, addr, length, buf);
	}

	/**
	 * countLeadingOnes - returns the number of leading one bits in value
	 */
	public int countLeadingOnes(byte value) {
		// Counts set bits from the most significant bit down and stops at the first zero.
		// Examples: 0xE5 (1110 0101) gives 3, 0x7F gives 0, 0xFF gives 8. Sign extension of the
		// byte does not affect the low 8 bits tested.
		int i = 0;
		for (int j = 0; j < 8; j++) {
			if (((value >> 7 - j) & 0x1) == 0) {
				break;
			} else {
				i++;
			}
		}
		return i;
	}

}
