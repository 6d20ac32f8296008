package card;

import com.fentavel.base.SmartPosJni;

/**
 * Singleton over the ICC slots. Three flags gate the status checks: isOpen for the user card,
 * isOpen1 and isOpen2 for PSIM1 and PSIM2.
 */
public class IccCard {
	public static SmartPosJni posJni;
	public static IccCard instance;

	public boolean isOpen = false;
	public boolean isOpen1 = false;
	public boolean isOpen2 = false;
	
	/**
	 * getInstance - ICCcard init
	 * 
	 * @param posJni
	 * @return instance
	 */
	public static IccCard getInstance(SmartPosJni posJni) {
		// Every call rebinds the shared handle, even when the instance already exists.
		IccCard.posJni = posJni;
		if (instance == null) {
			synchronized (IccCard.class) {
				if (instance == null) {
					instance = new IccCard();
				}
			}
		}
		return instance;
	}

	/**
	 * checkCardStatus - check icc card Status
	 * 
	 * @return 0 - SDK_OK, -1203 when the ic card is not enabled
	 */
	public int checkCardStatus(SdkIccSlot slot) {
		int ret;
		// Only the flag is tested, not the slot argument, so any slot passed here reaches the
		// hardware while isOpen is set.
		if(isOpen){
			ret= posJni.sdkIccGetStatus(slot.getType());
			return ret;
		}
		return -1203;
	}
	/**
	 * checkPsim1Status - check psim1 card Status
	 * 
	 * @return -1203 when psim1 is not enabled
	 */
	public int checkPsim1Status(SdkIccSlot slot) {
		int ret;
		if(isOpen1){
			ret= posJni.sdkIccGetStatus(slot.getType());
			return ret;
		}
		return -1203;
	}
	/**
	 * checkPsim2Status - check psim2 card Status
	 * 
	 * @return -1203 when psim2 is not enabled
	 */
	public int checkPsim2Status(SdkIccSlot slot) {
		int ret;
		if(isOpen2){
			ret= posJni.sdkIccGetStatus(slot.getType());
			return ret;
		}
		return -1203;
	}

	/**
	 * powerDown - Close the ic card
	 * @param slot ICC_SLOT- USER_CARD/SAM1/SAM2<br>
	 * @return status
	 */
	public int powerDown(SdkIccSlot slot) {
		return posJni.sdkIccPowerDown(slot.getType());
	}

	/**
	 * reset - ICC device reset
	 * @param slot ICC_SLOT-USER_CARD/SAM1/SAM2<br>
	 * @return status
	 */
	public int reset(SdkIccSlot slot) {
		// The ATR is read into local buffers and dropped; only the status reaches the caller.
		int[] atrLens = new int[10];
		byte[] atr = new byte[300];
		return posJni.sdkIccReset(slot.getType(), atr, atrLens);
	}
	/**
	 * resetWithAtr - ICC device reset
	 * @param slot ICC_SLOT- USER_CARD/SAM1/SAM2<br>
	 * @param atr
	 * @param atrLens
	 * @return status
	 */
	public int resetWithAtr(SdkIccSlot slot, byte[] atr, int[] atrLens) {
		// All 300 bytes are copied, so atr must hold at least 300 or
		// ArrayIndexOutOfBoundsException is thrown after the reset. atrLens is filled directly.
		byte[] at = new byte[300];
		int ret = posJni.sdkIccReset(slot.getType(), at, atrLens);
		for (int i = 0; i < at.length; i++) {
			atr[i] = at[i];
		}
		return ret;
	}

	/**
	 * resetExt - ICC device reset
	 * @param slot
	 * @param powerMode
	 * @param voltage
	 * @param atr
	 * @param atrLens
	 * @return status
	 */
	public int resetExt(SdkIccSlot slot, byte powerMode, int voltage,
			byte[] atr, int[] atrLens) {
		// As in resetWithAtr, atr must hold at least 300 bytes.
		byte[] at = new byte[300];
		int ret = posJni.sdkIccResetExt(slot.getType(), powerMode, voltage, at,
				atrLens);
		for (int i = 0; i < at.length; i++) {
			atr[i] = at[i];
		}
		return ret;
	}

	/**
	 * exchangeApdu
	 * @param slot ICC_SLOT- USER_CARD/SAM1/SAM2<br>
	 * @param sendBuf
	 * @param recvBuf
	 * @param recvLens
	 * @return status
	 */
	public int exchangeApdu(SdkIccSlot slot, byte[] sendBuf, byte[] recvBuf,
			int[] recvLens) {
		byte[] recv = new byte[300];
		int ret = posJni.sdkIccExchangeAPDU(slot.getType(), sendBuf,
				sendBuf.length, recv, recvLens);
		// Copies recvBuf.length bytes from a 300-byte buffer, so recvBuf may be at most 300 long.
		for (int i = 0; i < recvBuf.length; i++) {
			recvBuf[i] = recv[i];
		}
		return ret;
	}

	/**
	 * On status 0 this returns exactly recvLens[0] bytes, e.g. a 2-byte reply gives a 2-byte
	 * array. Any other status gives null.
	 */
	public byte[] exchangeApduData(SdkIccSlot slot, byte[] sendBuf) {
		byte[] recv = new byte[300];
		int[] recvLens = new int[10];
		int ret = posJni.sdkIccExchangeAPDU(slot.getType(), sendBuf,
				sendBuf.length, recv, recvLens);
		if (ret == 0) {
			byte[] temp = new byte[recvLens[0]];
			System.arraycopy(recv, 0, temp, 0, recvLens[0]);
			return temp;
		} else {
			return null;
		}
	}

	/**
	 * setCardType - set the cardtype
	 * @param open <BR>
	 * 			   true open  <BR>
	 * 			   false others
	 */
	public void setCardType(boolean open) {
		this.isOpen = open;
	}

	/**
	 * setPsim1CardType - set PSIM1 card type
	 * @param open <BR>
	 * 			   true open  <BR>
	 * 			   false others
	 */
	public void setPsim1CardType(boolean open) {
		this.isOpen1 = open;
	}
	/**
	 * setPsim2CardType - set PSIM2 card type
	 * @param open <BR>
	 * 			   true open  <BR>
	 * 			   false others
	 */
	public void setPsim2CardType(boolean open) {
		this.isOpen2 = open;
	}
}
