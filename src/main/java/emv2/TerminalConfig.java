package emv2;

import app.util4.AbstractByteStruct;

/** definition of terminal config */
public class TerminalConfig extends AbstractByteStruct {
	/** tm type */
	public byte tmType;
	/** tm cap */
	public byte[] tmCap = new byte[3];
	/** tmcapad */
	public byte[] tmCapAd = new byte[5];
	/** pos entry mode */
	public byte[] posEntryMode = new byte[3];
	/** sup pse select */
	public byte supPSESelect;
	/** sup app confirm */
	public byte supAppConfirm;
	/** sup app disp order */
	public byte supAppDispOrder;
	/** sup mul lang */
	public byte supMulLang;
	/** sup iss cert check */
	public byte supIssCertCheck;
	/** sup ddol flg */
	public byte supDDOLFlag;
	/** sup bypass pin */
	public byte supBypassPIN;
	/** sup floor limit check */
	public byte supFlrLmtCheck;
	/** sup rand online selection */
	public byte supRndOnlineSlt;
	/** sup velocity check */
	public byte supVeloCheck;
	/** sup trans log */
	public byte supTransLog;
	/** sup excpt check */
	public byte supExcptCheck;
	/** tm rm check flag */
	public byte tmRmCheckFlag;
	/** sup tm action code */
	public byte supTmActionCode;
	/** sup force online */
	public byte supForceOnline;
	/** sup force accept */
	public byte supForceAccept;
	/** sup advice */
	public byte supAdvice;
	/** sup iss voice ref */
	public byte supIssVoiceRef;
	/** sup card voice ref */
	public byte supCardVoiceRef;
	/** sup batch collect */
	public byte supBatchCollect;
	/** sup online collect */
	public byte supOnlineCollect;
	/** sup tdol flg */
	public byte supTDOLFlag;
	/** hash value */
	public byte[] hashValue = new byte[20];
	/** rfu */
	public byte[] rfu = new byte[2];

	@Override
	public String[] getFieldNames() {
		// This order does not follow the declarations. posEntryMode is declared fourth, but
		// posEntryMode comes after supTDOLFlag, just before hashValue. There are 28 names for 28
		// fields. Keep this sequence as it is when adding or moving fields; do not sort it to
		// match the declarations. hashValue and rfu have no accessors, so outside this list they
		// are reached only through their public fields.
		return new String[] {
			"tmType", "tmCap", "tmCapAd", "supPSESelect",
			"supAppConfirm", "supAppDispOrder", "supMulLang",
			"supIssCertCheck", "supDDOLFlag", "supBypassPIN",
			"supFlrLmtCheck", "supRndOnlineSlt", "supVeloCheck",
			"supTransLog", "supExcptCheck", "tmRmCheckFlag",
			"supTmActionCode", "supForceOnline", "supForceAccept",
			"supAdvice", "supIssVoiceRef", "supCardVoiceRef",
			"supBatchCollect", "supOnlineCollect", "supTDOLFlag",
			"posEntryMode", "hashValue", "rfu" };
	}

	/** get pos entry mode
	*	@return byte[] */
	public byte[] getPOSEntryMode() {
		// Returns the 3-byte field array itself, so writes by the caller change this config.
		return posEntryMode;
	}

	/** get sup advice
	*	@return byte */
	public byte getSupAdvice() {
		return supAdvice;
	}

	/** get sup app confirm
	*	@return byte */
	public byte getSupAppConfirm() {
		return supAppConfirm;
	}

	/** get sup app disp order
	*	@return byte */
	public byte getSupAppDispOrder() {
		return supAppDispOrder;
	}

	/** get sup batch collect
	*	@return byte */
	public byte getSupBatchCollect() {
		return supBatchCollect;
	}

	/** get sup bypass pin
	*	@return byte */
	public byte getSupBypassPIN() {
		return supBypassPIN;
	}

	/** get sup card voice ref
	*	@return byte */
	public byte getSupCardVoiceRef() {
		return supCardVoiceRef;
	}

	/** get sup ddol flag
	*	@return byte */
	public byte getSupDDOLFlag() {
		return supDDOLFlag;
	}

	/** get sup excpt check
	*	@return byte */
	public byte getSupExcptCheck() {
		return supExcptCheck;
	}

	/** get sup flr lmt check
	*	@return byte */
	public byte getSupFlrLmtCheck() {
		return supFlrLmtCheck;
	}

	/** get sup force accept
	*	@return byte */
	public byte getSupForceAccept() {
		return supForceAccept;
	}

	/** get sup force online
	*	@return byte */
	public byte getSupForceOnline() {
		return supForceOnline;
	}

	/** get sup iss cert check
	*	@return byte */
	public byte getSupIssCertCheck() {
		return supIssCertCheck;
	}

	/** get sup iss voice ref
	*	@return byte */
	public byte getSupIssVoiceRef() {
		return supIssVoiceRef;
	}

	/** get sup mul lang
	*	@return byte */
	public byte getSupMulLang() {
		return supMulLang;
	}

	/** get sup online collect
	*	@return byte */
	public byte getSupOnlineCollect() {
		return supOnlineCollect;
	}

	/** get sup PSE select
	*	@return byte */
	public byte getSupPSESelect() {
		return supPSESelect;
	}

	/** get sup rnd online select
	*	@return byte */
	public byte getSupRndOnlineSlt() {
		return supRndOnlineSlt;
	}

	/** get sup tdol flag
	*	@return byte */
	public byte getSupTDOLFlag() {
		return supTDOLFlag;
	}

	/** get sup tm action code
	*	@return byte */
	public byte getSupTmActionCode() {
		return supTmActionCode;
	}

	/** get sup trans log
	*	@return byte */
	public byte getSupTransLog() {
		return supTransLog;
	}

	/** get sup velo check
	*	@return byte */
	public byte getSupVeloCheck() {
		return supVeloCheck;
	}

	/** get tm cap
	*	@return byte[] */
	public byte[] getTmCap() {
		// Returns the 3-byte field array itself, not a copy.
		return tmCap;
	}

	/** get tm cap ad
	*	@return byte[] */
	public byte[] getTmCapAd() {
		// Returns the 5-byte field array itself, not a copy.
		return tmCapAd;
	}

	/** get tm rm check flag
	*	@return byte */
	public byte getTmRmCheckFlag() {
		return tmRmCheckFlag;
	}

	/** get tm type
	*	@return byte */
	public byte getTmType() {
		return tmType;
	}

	@Override
	public TerminalConfig clone() {
		// If cloning is not supported, the trace is printed and null is returned, so callers must
		// check for null.
		TerminalConfig result = null;

		try {
			result = (TerminalConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/** set pos entry mode
	*	@param pos the posentrymode
	*	@return void */
	public void setPOSEntryMode(byte[] pos) {
		// The target stays the 3-byte posEntryMode array. Only its contents are replaced through
		// copyFixed.
		copyFixed(posEntryMode, pos);
	}

	/** set sup advice
	*	@param supObj the supadvice
	*	@return void */
	public void setSupAdvice(byte supObj) {
		// Each single-byte option below is stored exactly as passed. No setter here checks the
		// value, so any of the 256 byte values is kept.
		this.supAdvice = supObj;
	}

	/** set sup app confirm
	*	@param supObj the supappconfirm
	*	@return void */
	public void setSupAppConfirm(byte supObj) {
		this.supAppConfirm = supObj;
	}

	/** set sup app disp order
	*	@param supObj the supappdisporder
	*	@return void */
	public void setSupAppDispOrder(byte supObj) {
		this.supAppDispOrder = supObj;
	}

	/** set sup batch collect
	*	@param collExp the supbatchcollect
	*	@return void */
	public void setSupBatchCollect(byte collExp) {
		this.supBatchCollect = collExp;
	}

	/** set sup bypass pin
	*	@param pinObj the supbypasspin
	*	@return void */
	public void setSupBypassPIN(byte pinObj) {
		this.supBypassPIN = pinObj;
	}

	/** set sup card voice ref
	*	@param refObj the supcardvoiceref
	*	@return void */
	public void setSupCardVoiceRef(byte refObj) {
		this.supCardVoiceRef = refObj;
	}

	/** set sup ddol flag
	*	@param ddolFlg the supddolflag
	*	@return void */
	public void setSupDDOLFlag(byte ddolFlg) {
		this.supDDOLFlag = ddolFlg;
	}

	/** set sup excpt check
	*	@param excCheck the supexcptcheck
	*	@return void */
	public void setSupExcptCheck(byte excCheck) {
		this.supExcptCheck = excCheck;
	}

	/** set sup flr lmt check
	*	@param lmtChck the supflrlmtcheck
	*	@return void */
	public void setSupFlrLmtCheck(byte lmtChck) {
		this.supFlrLmtCheck = lmtChck;
	}

	/** set sup force accept
	*	@param accpChg the supforceaccept
	*	@return void */
	public void setSupForceAccept(byte accpChg) {
		this.supForceAccept = accpChg;
	}

	/** set sup force online
	*	@param onlnChg the supforceonline
	*	@return void */
	public void setSupForceOnline(byte onlnChg) {
		this.supForceOnline = onlnChg;
	}

	/** set sup iss cert check
	*	@param validObj the supisscertcheck
	*	@return void */
	public void setSupIssCertCheck(byte validObj) {
		this.supIssCertCheck = validObj;
	}

	/** set sup iss voice ref
	*	@param voiceValidnObj the supissvoiceref
	*	@return void */
	public void setSupIssVoiceRef(byte voiceValidnObj) {
		this.supIssVoiceRef = voiceValidnObj;
	}

	/** set sup mul lang
	*	@param langObj the suplang
	*	@return void */
	public void setSupMulLang(byte langObj) {
		this.supMulLang = langObj;
	}

	/** set sup online collect
	*	@param collObj the collectobj
	*	@return void */
	public void setSupOnlineCollect(byte collObj) {
		this.supOnlineCollect = collObj;
	}

	/** set sup pse select
	*	@param selectObj the selectobj
	*	@return void */
	public void setSupPSESelect(byte selectObj) {
		this.supPSESelect = selectObj;
	}

	/** set sup rnd online selection
	*	@param onlnSltObj the onlnslt
	*	@return void */
	public void setSupRndOnlineSlt(byte onlnSltObj) {
		this.supRndOnlineSlt = onlnSltObj;
	}

	/** set sup tdol flag
	*	@param tdolFlgObj the tdolobj
	*	@return void */
	public void setSupTDOLFlag(byte tdolFlgObj) {
		this.supTDOLFlag = tdolFlgObj;
	}

	/** set sup tm action code
	*	@param actnObj the actnobj
	*	@return void */
	public void setSupTmActionCode(byte actnObj) {
		this.supTmActionCode = actnObj;
	}

	/** set sup trans log
	*	@param transObj the transObj
	*	@return void */
	public void setSupTransLog(byte transObj) {
		this.supTransLog = transObj;
	}

	/** set sup velo check
	*	@param veloObj the veloObj
	*	@return void */
	public void setSupVeloCheck(byte veloObj) {
		this.supVeloCheck = veloObj;
	}

	/** set tm cap
	*	@param tmCap the tm cap
	*	@return void */
	public void setTmCap(byte[] tmCap) {
		// Fills the existing 3-byte tmCap array rather than replacing it, so arrays handed out
		// earlier by getTmCap see the new contents.
		copyFixed(this.tmCap, tmCap);
	}

	/** set tm cap ad
	*	@param tmCapAd the tm cap ad
	*	@return void */
	public void setTmCapAd(byte[] tmCapAd) {
		// Fills the existing 5-byte tmCapAd array rather than replacing it.
		copyFixed(this.tmCapAd, tmCapAd);
	}

	/** set tm rm check flag
	*	@param checkObj the tm rm check flag
	*	@return void */
	public void setTmRmCheckFlag(byte checkObj) {
		this.tmRmCheckFlag = checkObj;
	}

	/** set tm type
	*	@param typeObj the typeObj
	*	@return void */
	public void setTmType(byte typeObj) {
		// Stored as passed; no check ties tmType to tmCap or tmCapAd.
		this.tmType = typeObj;
	}
}
