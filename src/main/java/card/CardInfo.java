package card;

/**
 * Result of one card search or track read. The fields are public and also reachable through the
 * getters and setters, so both paths see the same value.
 */
public class CardInfo {
	/**
	 * CardManager.searchCard sets this to the single kind whose check matched first (RF_CARD,
	 * ICC_CARD, MAG_CARD, PSIM1 or PSIM2), never a combined type.
	 */
	public CardType cardExistslot;
	public byte[] rfCardType;
	/**
	 * When filled by CardManager.searchCard this is the whole 300-byte buffer handed to the
	 * reader, not trimmed to the UID length.
	 */
	public byte[] rfUid;
	public byte cardSlot;
	public String cardNo;
	public String tk1;
	public String tk2;
	public String tk3;
	public String expiredDate;
	public String serviceCode;
	public String csn;
	/**
	 * MagCard reads store 0 here on success, otherwise the first nonzero status. It also stays 0
	 * when a search fills the object, so 0 alone does not show that a read took place.
	 */
	public int resultcode;
	/**
	 * getResultcode - Get the resultcode.
	 * 
	 * @return The resultcode
	 */
	public int getResultcode() {
		return resultcode;
	}
	/**
	 * setResultcode - set the resultcode.
	 * 
	 * @param resultcode
	 */
	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}
	/**
	 * getCardSlot - get the cardSlot
	 * 
	 * @return the cardSlot
	 */
	public byte getCardSlot() {
		return cardSlot;
	}
	/**
	 * setCardSlot - set the cardSlot
	 * 
	 * @param cardSlot
	 */
	public void setCardSlot(byte cardSlot) {
		this.cardSlot = cardSlot;
	}
	/**
	 * getCardNo - Get the cardNo.
	 * 
	 * @return The cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}
	/**
	 * setCardNo - set the cardNo
	 * 
	 * @param cardNo
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	/**
	 * getTk1 - Get the tk1.
	 * 
	 * @return the tk1
	 */
	public String getTk1() {
		return tk1;
	}
	/**
	 * setTk1 - set the tk1
	 * 
	 * @param tk1
	 */
	public void setTk1(String tk1) {
		this.tk1 = tk1;
	}
	/**
	 * getTk2 - Get the tk2.
	 * 
	 * @return the tk2
	 */
	public String getTk2() {
		return tk2;
	}
	/**
	 * setTk2 - set the tk2
	 * 
	 * @param tk2
	 */
	public void setTk2(String tk2) {
		this.tk2 = tk2;
	}
	/**
	 * getTk3 - Get the tk3
	 * 
	 * @return the tk3
	 */
	public String getTk3() {
		return tk3;
	}
	/**
	 * setTk3 - set the tk3
	 * 
	 * @param tk3
	 */
	public void setTk3(String tk3) {
		this.tk3 = tk3;
	}
	/**
	 * getExpiredDate - Get the Expired Date
	 * 
	 * @return the expiredDate
	 */
	public String getExpiredDate() {
		return expiredDate;
	}
	/**
	 * setExpiredDate - set the Expired Date
	 * 
	 * @param expiredDate
	 */
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	/**
	 * getServiceCode - Get the Service Code
	 * 
	 * @return serviceCode
	 */
	public String getServiceCode() {
		return serviceCode;
	}
	/**
	 * setServiceCode - set the Service Code
	 * 
	 * @param serviceCode
	 */
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	/**
	 * getCardExistslot - get the CardType
	 * 
	 * @return cardExistslot
	 */
	public CardType getCardExistslot() {
		return cardExistslot;
	}
	/**
	 * setCardExistslot - set the CardExistslot
	 * 
	 * @param cardExistslot
	 */
	public void setCardExistslot(CardType cardExistslot) {
		this.cardExistslot = cardExistslot;
	}
	/**
	 * getRfCardType - get the RF card type
	 * 
	 * @return rfCardType
	 */
	public byte[] getRfCardType() {
		return rfCardType;
	}
	/**
	 * setRfCardType - set the RF card type
	 * 
	 * @param rfCardType
	 */
	public void setRfCardType(byte[] rfCardType) {
		// Keeps the caller's array reference without copying, so later writes to that array show
		// through here.
		this.rfCardType = rfCardType;
	}
	/**
	 * getRFuid - get the RF uid
	 * 
	 * @return rfUid
	 */
	public byte[] getRFuid() {
		return rfUid;
	}
	/**
	 * setRFuid - set the RF uid
	 * 
	 * @param rfUid
	 */
	public void setRFuid(byte[] rfUid) {
		// Keeps the caller's array reference without copying.
		this.rfUid = rfUid;
	}
	/**
	 * getCsn - Get the Csn
	 * 
	 * @return csn
	 */
	public String getCsn() {
		return csn;
	}
	/**
	 * setCsn - set the Csn
	 * 
	 * @param csn
	 */
	public void setCsn(String csn) {
		this.csn = csn;
	}

}
