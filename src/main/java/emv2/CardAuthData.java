package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/** definition of card auth data */
public class CardAuthData extends AbstractByteStruct {
	/** exp date */
	public byte[] expDate = new byte[4];
	/** cid flag */
	public byte cidFlag;
	/** cid */
	public byte cid;
	/** ac flag */
	public byte acFlag;
	/** ac */
	public byte[] ac = new byte[8];
	/** tvr flag */
	public byte tvrFlag;
	/** tvr */
	public byte[] tvr = new byte[5];
	/** tsi flag */
	public byte tsiFlag;
	/** tsi */
	public byte[] tsi = new byte[2];
	/** track2 flag */
	public byte track2Flag;
	/** track2 */
	public byte[] track2 = new byte[19];
	/** atc flag */
	public byte atcFlag;
	/** atc */
	public byte[] atc = new byte[2];
	/** aip flag */
	public byte aipFlag;
	/** aip */
	public byte[] aip = new byte[2];
	/** auc flag */
	public byte aucFlag;
	/** auc */
	public byte[] auc = new byte[2];
	/** cvmr flag */
	public byte cvmrFlag;
	/** cvmr */
	public byte[] cvmr = new byte[3];
	/** iac denial flag */
	public byte iacDenialFlag;
	/** iac denial */
	public byte[] iacDenial = new byte[5];
	/** iac online flag */
	public byte iacOnlineFlag;
	/** iac online */
	public byte[] iacOnline = new byte[5];
	/** iac default flag */
	public byte iacDefaultFlag;
	/** iac default */
	public byte[] iacDefault = new byte[5];
	/** length of the issuer script results */
	public byte numIssSrptRslt;
	/** issuer script results */
	public byte[] issSrptRslt = new byte[60];
	/** unpredictable number */
	public byte[] unpreNumber = new byte[4];
	/** arc */
	public byte[] arc = new byte[2];
	/** sign flag */
	public byte signFlag;
	/** iss app dt length */
	public byte issAppDtLen;
	/** iss app dt */
	public byte[] issAppDt = new byte[32];

	@Override
	public String[] getFieldNames() {
		// issSrptRslt comes before numIssSrptRslt, the reverse of their declaration order. Keep
		// this sequence when editing; every other pair follows the declarations.
		return new String[] {
			"expDate", "cidFlag", "cid", "acFlag", "ac", "tvrFlag", "tvr",
			"tsiFlag", "tsi", "track2Flag", "track2", "atcFlag", "atc",
			"aipFlag", "aip", "aucFlag", "auc", "cvmrFlag", "cvmr",
			"iacDenialFlag", "iacDenial", "iacOnlineFlag", "iacOnline",
			"iacDefaultFlag", "iacDefault", "issSrptRslt", "numIssSrptRslt",
			"unpreNumber", "arc", "signFlag", "issAppDtLen", "issAppDt" };
	}

	/** get AC
	 *	@return byte[] */
	public byte[] getAC() {
		// Returns the 8-byte field array itself, so writes by the caller change this struct.
		return ac;
	}

	/** get AC flag
	 *	@return byte */
	public byte getACFlag() {
		return acFlag;
	}

	/** get AIP
	 *	@return byte[] */
	public byte[] getAIP() {
		return aip;
	}

	/** get AIP flag
	 *	@return byte */
	public byte getAIPFlag() {
		return aipFlag;
	}

	/** get ARC
	 *	@return byte[] */
	public byte[] getARC() {
		return arc;
	}

	/** get ATC
	 *	@return byte[] */
	public byte[] getATC() {
		return atc;
	}

	/** get ATC flag
	 *	@return byte */
	public byte getATCFlag() {
		return atcFlag;
	}

	/** get AUC
	 *	@return byte[] */
	public byte[] getAUC() {
		return auc;
	}

	/** get AUC flag
	 *	@return byte */
	public byte getAUCFlag() {
		return aucFlag;
	}

	/** get CID
	 *	@return byte */
	public byte getCID() {
		return cid;
	}

	/** get CID flag
	 *	@return byte */
	public byte getCIDFlag() {
		return cidFlag;
	}

	/** get CVMR
	 *	@return byte[] */
	public byte[] getCVMR() {
		return cvmr;
	}

	/** get CVMR flag
	 *	@return byte */
	public byte getCVMRFlag() {
		return cvmrFlag;
	}

	/** get exp date
	 *	@return byte[] */
	public byte[] getExpDate() {
		return expDate;
	}

	/** get IAC default
	 *	@return byte[] */
	public byte[] getIACDefault() {
		return iacDefault;
	}

	/** get IAC default flag
	 *	@return byte */
	public byte getIACDefaultFlag() {
		return iacDefaultFlag;
	}

	/** get IAC denial
	 *	@return byte[] */
	public byte[] getIACDenial() {
		return iacDenial;
	}

	/** get IAC denial flag
	 *	@return byte */
	public byte getIACDenialFlag() {
		return iacDenialFlag;
	}

	/** get IAC online
	 *	@return byte[] */
	public byte[] getIACOnline() {
		return iacOnline;
	}

	/** get IAC online flag
	 *	@return byte */
	public byte getIACOnlineFlag() {
		return iacOnlineFlag;
	}

	/** get iss app dt
	 *	@return byte[] */
	public byte[] getIssAppDt() {
		// Asks for only the first issAppDtLen bytes of the 32-byte buffer. Before any setIssAppDt
		// call the length is 0.
		return ByteUtils.subBytesOf(issAppDt, 0, issAppDtLen);
	}

	/** get iss srpt result
	 *	@return byte[] */
	public byte[] getIssSrptRslt() {
		// numIssSrptRslt is a byte count, not a number of results. For example, 60 asks for the
		// whole 60-byte buffer. Before any setIssSrptRslt call it is 0.
		return ByteUtils.subBytesOf(issSrptRslt, 0, numIssSrptRslt);
	}

	/** get num iss srpt result
	 *	@return byte */
	public byte getNumIssSrptRslt() {
		return numIssSrptRslt;
	}

	/** get sign flag
	 *	@return byte */
	public byte getSignFlag() {
		return signFlag;
	}

	/** get TSI
	 *	@return byte[] */
	public byte[] getTSI() {
		return tsi;
	}

	/** get TSI flag
	 *	@return byte */
	public byte getTSIFlag() {
		return tsiFlag;
	}

	/** get TVR
	 *	@return byte[] */
	public byte[] getTVR() {
		return tvr;
	}

	/** get TVR flag
	 *	@return byte */
	public byte getTVRFlag() {
		return tvrFlag;
	}

	/** get track 2
	 *	@return byte[] */
	public byte[] getTrack2() {
		// Returns the full 19-byte array whatever the real track length; no length byte is kept
		// for track2.
		return track2;
	}

	/** get track 2 flag
	 *	@return byte */
	public byte getTrack2Flag() {
		return track2Flag;
	}

	/** get unpredictable number
	 *	@return byte[] */
	public byte[] getUnpreNumber() {
		return unpreNumber;
	}

	@Override
	public CardAuthData clone() {
		// If cloning is not supported, the trace is printed and null is returned, so callers must
		// check for null.
		CardAuthData result = null;

		try {
			result = (CardAuthData) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/** set ac
	 *	@param ac the ac
	 *	@return void */
	public void setAC(byte[] ac) {
		// Setting a value never touches its flag; acFlag and the other flags must be set on their
		// own. expDate, unpreNumber and arc have no flag at all.
		copyFixed(this.ac, ac);
	}

	/** set ac flag
	 *	@param acFlag the acflag
	 *	@return void */
	public void setACFlag(byte acFlag) {
		this.acFlag = acFlag;
	}

	/** set aip
	 *	@param aip the aip
	 *	@return void */
	public void setAIP(byte[] aip) {
		copyFixed(this.aip, aip);
	}

	/** set aip flag
	 *	@param aipFlag the aipflag
	 *	@return void */
	public void setAIPFlag(byte aipFlag) {
		this.aipFlag = aipFlag;
	}

	/** set arc
	 *	@param arc the arc
	 *	@return void */
	public void setARC(byte[] arc) {
		copyFixed(this.arc, arc);
	}

	/** set atc
	 *	@param atc the atc
	 *	@return void */
	public void setATC(byte[] atc) {
		copyFixed(this.atc, atc);
	}

	/** set atc flag
	 *	@param atcFlag the atcflag
	 *	@return void */
	public void setATCFlag(byte atcFlag) {
		this.atcFlag = atcFlag;
	}

	/** set auc
	 *	@param auc the auc
	 *	@return void */
	public void setAUC(byte[] auc) {
		copyFixed(this.auc, auc);
	}

	/** set auc flag
	 *	@param aucFlag the aucflag
	 *	@return void */
	public void setAUCFlag(byte aucFlag) {
		this.aucFlag = aucFlag;
	}

	/** set cid
	 *	@param cid the cid
	 *	@return void */
	public void setCID(byte cid) {
		this.cid = cid;
	}

	/** set cid flag
	 *	@param cidFlag the cidflag
	 *	@return void */
	public void setCIDFlag(byte cidFlag) {
		this.cidFlag = cidFlag;
	}

	/** set cvmr
	 *	@param cvmr the cvmr
	 *	@return void */
	public void setCVMR(byte[] cvmr) {
		copyFixed(this.cvmr, cvmr);
	}

	/** set cvmr flag
	 *	@param cvmrFlag the cvmrflag
	 *	@return void */
	public void setCVMRFlag(byte cvmrFlag) {
		this.cvmrFlag = cvmrFlag;
	}

	/** set exp date
	 *	@param expDate the expdate
	 *	@return void */
	public void setExpDate(byte[] expDate) {
		copyFixed(this.expDate, expDate);
	}

	/** set iac default
	 *	@param iacDefault the iacdefault
	 *	@return void */
	public void setIACDefault(byte[] iacDefault) {
		copyFixed(this.iacDefault, iacDefault);
	}

	/** set iac default flag
	 *	@param iacDefaultFlag the iacdefaultflag
	 *	@return void */
	public void setIACDefaultFlag(byte iacDefaultFlag) {
		this.iacDefaultFlag = iacDefaultFlag;
	}

	/** set iac denial
	 *	@param iacDenial the iacdenial
	 *	@return void */
	public void setIACDenial(byte[] iacDenial) {
		copyFixed(this.iacDenial, iacDenial);
	}

	/** set iac denial flag
	 *	@param iacDenialFlag the iacdenialflag
	 *	@return void */
	public void setIACDenialFlag(byte iacDenialFlag) {
		this.iacDenialFlag = iacDenialFlag;
	}

	/** set iac online
	 *	@param iacOnline the iaconline
	 *	@return void */
	public void setIACOnline(byte[] iacOnline) {
		copyFixed(this.iacOnline, iacOnline);
	}

	/** set iac online flag
	 *	@param iacOnlineFlag the iaconlineflag
	 *	@return void */
	public void setIACOnlineFlag(byte iacOnlineFlag) {
		this.iacOnlineFlag = iacOnlineFlag;
	}

	/** set iss app dt
	 *	@param issAppDt the issappdt
	 *	@return void */
	public void setIssAppDt(byte[] issAppDt) {
		// The length is set before the copy. A null input throws NullPointerException here before
		// any field changes. A 32-byte input stores 32, and 256 would wrap to 0.
		this.issAppDtLen = (byte)(issAppDt.length & 0xff);
		copyFixed(this.issAppDt, issAppDt);
	}

	/** set iss srpt
	 *	@param issSrptRslt the isssrptrslt
	 *	@return void */
	public void setIssSrptRslt(byte[] issSrptRslt) {
		// The count is set before the copy. A null input throws NullPointerException here before
		// any field changes. A 60-byte input stores 60.
		this.numIssSrptRslt = (byte)(issSrptRslt.length & 0xff);
		copyFixed(this.issSrptRslt, issSrptRslt);
	}

	/** set sign flag
	 *	@param signFlag the signflag
	 *	@return void */
	public void setSignFlag(byte signFlag) {
		this.signFlag = signFlag;
	}

	/** set tsi
	 *	@param tsi the tsi
	 *	@return void */
	public void setTSI(byte[] tsi) {
		copyFixed(this.tsi, tsi);
	}

	/** set tsi flag
	 *	@param tsiFlag the tsiflag
	 *	@return void */
	public void setTSIFlag(byte tsiFlag) {
		this.tsiFlag = tsiFlag;
	}

	/** set tvr
	 *	@param tvr the tvr
	 *	@return void */
	public void setTVR(byte[] tvr) {
		copyFixed(this.tvr, tvr);
	}

	/** set tvr flag
	 *	@param tvrFlag the tvrflag
	 *	@return void */
	public void setTVRFlag(byte tvrFlag) {
		this.tvrFlag = tvrFlag;
	}

	/** set track 2
	 *	@param track2 the track2
	 *	@return void */
	public void setTrack2(byte[] track2) {
		copyFixed(this.track2, track2);
	}

	/** set track 2 flag
	 *	@param track2Flag the track2flag
	 *	@return void */
	public void setTrack2Flag(byte track2Flag) {
		this.track2Flag = track2Flag;
	}

	/** set unpredictable number
	 *	@param unpreNumber the unpredictablenumber
	 *	@return void */
	public void setUnpreNumber(byte[] unpreNumber) {
		copyFixed(this.unpreNumber, unpreNumber);
	}
}
