/*
 * Declares a destroyable SAM reader that exchanges a byte buffer for a SamResult, with slot
 * selection, a baud setting given as a String, and reset.
 */
package device.api;

import cn.weipass.service.sam.SamResult;

public abstract interface SamCardReader extends Destroyable{
	
	public abstract SamResult transceiveSam(byte[] buffer);

	/**
	 * The slot constants are bytes, matching setSelectSlot's byte parameter, so they pass without
	 * a cast.
	 */
	public static final byte SAM_SLOT_1 = 1;
	public static final byte SAM_SLOT_2 = 2;

	public abstract void setSelectSlot(byte slot);

	public abstract void setBaund(String baud);

	public abstract void reset();
}
