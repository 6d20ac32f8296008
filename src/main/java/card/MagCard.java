package card;

import com.fentavel.base.SmartPosJni;
import app.util4.ByteUtils;

/**
 * Singleton over the magnetic reader. isOpen gates only checkSwipe; open and close do not change
 * it.
 */
public class MagCard {
	public static SmartPosJni posJni;
	public static MagCard instance;
	public boolean isOpen = false;

	/**
	 * getInstance - MAGcard init
	 * 
	 * @param posJni
	 * @return instance
	 */
	public static MagCard getInstance(SmartPosJni posJni) {
		MagCard.posJni = posJni;
		if (instance == null) {
			synchronized (MagCard.class) {
				if (instance == null) {
					instance = new MagCard();
				}
			}
		}
		return instance;
	}

	/**
	 * checkSwipe - card swipe status query
	 * 
	 * @return status, -1103 when the magnetic card is not enabled
	 */
	public int checkSwipe() {
		if (this.isOpen) {
			return posJni.sdkMagIfBrush();
		} else {
			// Returned without touching the hardware while the reader is not part of the search.
			return -1103;
		}

	}

	/**
	 * parseData - Parsing data
	 * 
	 * @param track1
	 *            -Track1 original data
	 * @param track2
	 *            -Track2 original data
	 * @param track3
	 *            -Track3 original data
	 * @param expiredDate
	 *            -Return expired date
	 * @param cardNo
	 *            -Return card NO.
	 * @return status
	 */
	public int parseData(byte[] track1, byte[] track2, byte[] track3,
			byte[] expiredDate, byte[] cardNo) {
		int result;
		// Fixed sizes: a 20-byte card number and a 5-byte expiry, both copied whole, so cardNo
		// needs at least 20 bytes and expiredDate at least 5.
		byte[] pbuf1 = new byte[20];
		byte[] pbuf2 = new byte[5];

		result = posJni.sdkMagParseData(track1, track2, track3, pbuf1, pbuf2);
		for (int i = 0; i < pbuf1.length; i++) {
			cardNo[i] = pbuf1[i];
		}
		for (int i = 0; i < pbuf2.length; i++) {
			expiredDate[i] = pbuf2[i];
		}
		return result;
	}

	/**
	 * close - Close magcard
	 */
	public void close() {
		posJni.sdkMagClose();
	}

	/**
	 * open - Open magcard, retrying once after a close
	 * 
	 * @return status
	 */
    public int open() {
		// Retries once: on failure it closes, opens again and returns the second status.
		int ret = posJni.sdkMagOpen();
		if (ret != 0) {
			posJni.sdkMagClose();
			ret = posJni.sdkMagOpen();
		}
		return ret;
	}

	/**
	 * clearData - clear the buffer of track 
	 * 
	 * @return status
	 */
	public int clearData() {
		return posJni.sdkMagClearData();
	}

	/**
	 * getMagReadData - Reads and parses the track data
	 * 
	 * @return cardInfo
	 */
	public CardInfo getMagReadData() {
		int ret = 0;
		byte[] pbuf1 = new byte[300];
		byte[] pbuf2 = new byte[300];
		byte[] pbuf3 = new byte[300];
		byte[] pLen1 = new byte[10];
		byte[] pLen2 = new byte[10];
		byte[] pLen3 = new byte[10];
		byte[] cardNo = new byte[20];
		byte[] expiredDate = new byte[5];
		ret = posJni.sdkMagReadData(pLen1, pbuf1, pLen2, pbuf2, pLen3, pbuf3);
		CardInfo cardInfo = new CardInfo();
		// A read failure skips parsing and reports the read status. A parse failure sets only
		// resultcode and leaves every string null.
		if (ret == 0) {

			int result = parseData(pbuf1, pbuf2, pbuf3, expiredDate, cardNo);
			if (result == 0) {
				cardInfo.setCardNo(ByteUtils.bytesToString(cardNo));
				cardInfo.setTk1(ByteUtils.bytesToString(pbuf1));
				cardInfo.setTk2(ByteUtils.bytesToString(pbuf2));
				cardInfo.setTk3(ByteUtils.bytesToString(pbuf3));
				cardInfo.setExpiredDate(ByteUtils.bytesToString(expiredDate));
				cardInfo.setResultcode(result);
			} else {
				cardInfo.setResultcode(result);
			}
		} else {
			cardInfo.setResultcode(ret);
		}

		return cardInfo;
	}

	/**
	 * getMagTrackData - Get data of tracks
	 * @return cardInfo
	 */
	public CardInfo getMagTrackData() {
		// Same read without parsing, so cardNo and expiredDate stay null.
		int ret = 0;
		byte[] track1 = new byte[300];
		byte[] track2 = new byte[300];
		byte[] track3 = new byte[300];
		byte[] pLen1 = new byte[10];
		byte[] pLen2 = new byte[10];
		byte[] pLen3 = new byte[10];
		ret = posJni.sdkMagReadData(pLen1, track1, pLen2, track2, pLen3, track3);
		CardInfo cardInfo = new CardInfo();
		if (ret == 0) {
			cardInfo.setTk1(ByteUtils.bytesToString(track1));
			cardInfo.setTk2(ByteUtils.bytesToString(track2));
			cardInfo.setTk3(ByteUtils.bytesToString(track3));
			cardInfo.setResultcode(ret);
		} else {
			cardInfo.setResultcode(ret);
		}
		return cardInfo;
	}

	/**
	 * setCardType - set the cardtype
	 * @param open 
	 */
	public void setCardType(boolean open) {
		this.isOpen = open;
	}

}
