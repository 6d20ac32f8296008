package card;

import com.fentavel.base.SmartPosJni;

/**
 * Singleton over the contactless reader. isOpen gates only searchCard; every other method calls
 * the hardware directly.
 */
public class RfCard {
	public static SmartPosJni posJni;
	public static RfCard instance;
	public boolean isOpen =false;

	/**
	 * getInstance - RFcard init
	 * @param posJni
	 * @return instance
	 */
	public static RfCard getInstance(SmartPosJni posJni) {
		RfCard.posJni = posJni;
		if (instance == null) {
			synchronized (RfCard.class) {
				if (instance == null) {
					instance = new RfCard();
				}
			}
		}
		return instance;
	}
	/**
	 * getUid - Rfcard uid
	 * @param Uid - uid
	 * @return status
	 */
	public int getUid(byte[] Uid) {
		// Copies 10 bytes, so Uid must hold at least 10.
		byte[] pUid = new byte[10];
		int ret = posJni.sdkIDCardUid(pUid);
		for (int i = 0; i < pUid.length; i++) {
			Uid[i] = pUid[i];
		}
		return ret;
	}

	/**
	 * getCardType - to obtain the RFcard type
	 * @param cardType
	 * @return status
	 */
	public int getCardType(byte[] cardType) {
		// Copies 10 bytes, so cardType must hold at least 10.
		byte[] pType = new byte[10];
		int ret = posJni.sdkCardType(pType);
		for (int i = 0; i < pType.length; i++) {
			cardType[i] = pType[i];
		}
		return ret;
	}

	/**
	 * readBlock - Read card data block
	 * @param blockAddr - block address
	 * @param block - the read data
	 * @return status
	 */
	public int readBlock(byte blockAddr, byte[] block) {
		// A block is 16 bytes, so block must hold at least 16.
		byte[] b = new byte[16];
		int ret = posJni.sdkMifReadBlock(blockAddr, b);
		for (int i = 0; i < b.length; i++) {
			block[i] = b[i];
		}
		return ret;
	}

	/**
	 * verifyKey - card authentication
	 * @param blockAddr - block address
	 * @param keyType - key type
	 * @param key - the key
	 * @return status
	 */
	public int verifyKey(byte blockAddr, byte keyType, byte[] key) {
		// The key length goes to the native call as a single byte.
		return posJni.sdkMifVerifyKey(blockAddr, keyType, key,
				(byte) key.length);
	}

	/**
	 * writeBlock - Write card data block
	 * @param blockAddr - block address
	 * @param block - write data
	 * @return status
	 */
	public int writeBlock(byte blockAddr, byte[] block) {
		return posJni.sdkMifWriteBlock(blockAddr, block);
	}

	/**
	 * commitPerso - commit the personalization
	 * @return status
	 */
	public int commitPerso() {
		return posJni.sdkMfPlusCommitPerso();
	}

	/**
	 * switchLevel - to switch level
	 * @param level
	 * @param key
	 * @return status
	 */
	public int switchLevel(byte level, byte[] key) {
		return posJni.sdkMfPlusSwitchLevel(level, key);
	}
	/**
	 * firstAuthen - first authentication
	 * @param key
	 * @param recvBuf
	 * @return status
	 */
	public int firstAuthen(byte[] key, byte[] recvBuf) {
		return posJni.sdkMfPlusFirstAuthen(key, recvBuf);
	}
	/**
	 * l3Read - Level 3 reading
	 * @param lenPs
	 * @param lenCs
	 * @param recvBuf receives 16 * lenCs bytes
	 * @return status
	 */
	public int l3Read(byte[] lenPs, byte lenCs, byte[] recvBuf) {
		// Buffer size is 16 * lenCs bytes, e.g. lenCs 4 gives 64, and recvBuf must hold at least
		// that many. A negative lenCs throws NegativeArraySizeException before any native call.
		byte[] pRecvBuf = new byte[16 * lenCs];
		int ret = posJni.sdkMfPlusL3Read(lenPs, lenCs, pRecvBuf);

		for (int i = 0; i < pRecvBuf.length; i++) {
			recvBuf[i] = pRecvBuf[i];
		}
		return ret;
	}
	/**
	 * l3Write - Level 3 writes
	 * @param lenPs
	 * @param lenCs
	 * @param sendBuf
	 * @return status
	 */
	public int l3Write(byte[] lenPs, byte lenCs, byte[] sendBuf) {

		return posJni.sdkMfPlusL3Write(lenPs, lenCs, sendBuf);
	}
	/**
	 * writePerso - Write personalization data
	 * @param key
	 * @return status
	 */
	public int writePerso(byte[] key) {

		return posJni.sdkMfPlusWritePerso(key);
	}

	/**
	 * setFelicaTime - Sets the felica time
	 * @param milliseconds
	 * @return status
	 */
	public int setFelicaTime(int milliseconds) {
		return posJni.sdkMifSetFelicaTime(milliseconds);
	}
	/**
	 * moveCard - Remove the card
	 * @return status
	 */
	public int moveCard() {
		return posJni.sdkRfMoveCard();
	}
	/**
	 * powerDown - Rfcard power off
	 * @return status
	 */
	public int powerDown() {
		return posJni.sdkRfPowerDown();
	}
	/**
	 * powerOn - Rfcard power on
	 * @return status
	 */
	public int powerOn() {
		return posJni.sdkRfPowerOn();
	}
	/**
	 * exchangeApdu - Rfcard exchangeApdu
	 * @param sendBuf
	 * @param recvBuf receives 300 bytes
	 * @param recvLens
	 * @return status
	 */
	public int exchangeApdu(byte[] sendBuf, byte[] recvBuf, int[] recvLens) {
		byte[] recv = new byte[300];
		int ret = posJni.sdkRfExchangeAPDU(sendBuf, sendBuf.length, recv,
				recvLens);
		// All 300 bytes are copied, so a shorter recvBuf throws ArrayIndexOutOfBoundsException
		// after the exchange has already happened.
		for (int i = 0; i < recv.length; i++) {
			recvBuf[i] = recv[i];
		}
		return ret;
	}
	/**
	 * exchangeApduData - Get the elements in recvBuf
	 * @param sendBuf
	 * @return the received data, or null on failure
	 */
	public byte[] exchangeApduData(byte[] sendBuf) {
		byte[] pRecvBuf = new byte[300];
		int[] rLen = new int[10];
		int ret = posJni.sdkRfExchangeAPDU(sendBuf, sendBuf.length, pRecvBuf,
				rLen);
		if (ret == 0) {
			// Only the rLen[0] bytes the reader reported are returned.
			byte[] temp = new byte[rLen[0]];
			System.arraycopy(pRecvBuf, 0, temp, 0, rLen[0]);
			return temp;
		} else {
			return null;
		}

	}
	/**
	 * cpuReset - CPU card reset
	 * @return status
	 */
	public int cpuReset() {
		// The reset response is dropped; only the status is returned.
		int[] recvLen = new int[10]; // lengths of the return data
		byte[] recvBuf = new byte[300]; // returned data
		return posJni.sdkRfCpuReset(recvLen, recvBuf);
	}
	/**
	 * setCardType - set the cardtype
	 * @param open
	 */
	public void setCardType(boolean open) {
		this.isOpen = open;
	}
	/**
	 * cpuResetWithBuffers - CPU card reset
	 * @param recvBuf
	 * @param recvLens
	 * @return status
	 */
	public int cpuResetWithBuffers(byte[] recvBuf, int[] recvLens) {
		// The local buffers match the caller's array lengths, so both copy loops always fit.
		byte[] pRvbuf = new byte[recvBuf.length];
		int[] pRvbufLen = new int[recvLens.length];
		int ret = posJni.sdkRfCpuReset(pRvbufLen, pRvbuf);
		for (int i = 0; i < pRvbufLen.length; i++) {
			recvLens[i] = pRvbufLen[i];
		}
		for (int i = 0; i < pRvbuf.length; i++) {
			recvBuf[i] = pRvbuf[i];
		}
		return ret;
	}
	/**
	 * searchCard - RF card searching
	 * @param req_code
	 * @param bufATQ
	 * @param uid
	 * @return 0 on success, -1303 when the RF card is not enabled
	 */
	public int searchCard(byte req_code, byte[] bufATQ, byte[] uid) {
		// While isOpen is false no native call is made.
		if (isOpen) {
			// The UID size, the pUid byte and SAK stay local; only bufATQ and uid reach the
			// caller.
			byte[] pUid = new byte[1];
			byte[] pUidSize = new byte[1];
			byte[] bufSAK = new byte[300];
			return posJni.sdkRfSearchCard(req_code, bufATQ, pUidSize, uid,
					pUid, bufSAK);
		} else {
			return -1303;
		}

	}

}
