package emv2;

import app.util4.AbstractByteStruct;

/** definition of acquirer merchant data */
@SuppressWarnings("squid:S1165")
public class AcquirerMerchantData extends AbstractByteStruct {
	/** country code */
	public byte[] countryCode = new byte[2];
	/** acquirer id */
	public byte[] aquirerId = new byte[6];
	/** merchant cat code */
	public byte[] merchCatCode = new byte[2];
	/** trans cur */
	public byte[] transCur = new byte[2];
	/** trans cur exp */
	public byte transCurExp;
	/** ref cur */
	public byte[] refCur = new byte[2];
	/** ref cur exp */
	public byte refCurExp;
	/** ref cur conv */
	public byte[] refCurConv = new byte[4];

	@Override
	public String[] getFieldNames() {
		// Eight names, one per field, in the same order as the declarations.
		return new String[] {
			"countryCode", "aquirerId", "merchCatCode", "transCur",
			"transCurExp", "refCur", "refCurExp", "refCurConv" };
	}

	/** get acquirer id
	 *	@return byte[] */
	public byte[] getAquirerID() {
		// Returns the 6-byte field array itself, so writes by the caller change this struct.
		return aquirerId;
	}

	/** get country code
	 *	@return byte[] */
	public byte[] getCountryCode() {
		return countryCode;
	}

	/** get merchant category code
	 *	@return byte[] */
	public byte[] getMerchantCategoryCode() {
		return merchCatCode;
	}

	/** get reference currency
	 *	@return byte[] */
	public byte[] getReferenceCurrency() {
		// Returns the 2-byte field array itself.
		return refCur;
	}

	/** get reference currency conversion
	 *	@return byte[] */
	public byte[] getReferenceCurrencyConversion() {
		return refCurConv;
	}

	/** get reference currency exp
	 *	@return byte */
	public byte getReferenceCurrencyExp() {
		return refCurExp;
	}

	/** get transaction currency
	 *	@return byte[] */
	public byte[] getTransactionCurrency() {
		return transCur;
	}

	/** get transaction currency exp
	 *	@return byte */
	public byte getTransactionCurrencyExp() {
		return transCurExp;
	}

	@Override
	public AcquirerMerchantData clone() {
		// If cloning is not supported, the trace is printed and null is returned, so callers must
		// check for null.
		AcquirerMerchantData result = null;

		try {
			result = (AcquirerMerchantData) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/** set aquirer id
	 *	@param aquirerId the aquirerid
	 *	@return void */
	public void setAquirerID(byte[] aquirerId) {
		copyFixed(this.aquirerId, aquirerId);
	}

	/** set country code
	 *	@param countryCode the countrycode
	 *	@return void */
	public void setCountryCode(byte[] countryCode) {
		copyFixed(this.countryCode, countryCode);
	}

	/** set merchant category code
	 *	@param merchCatCode the merchantcatcode
	 *	@return void */
	public void setMerchantCategoryCode(byte[] merchCatCode) {
		copyFixed(this.merchCatCode, merchCatCode);
	}

	/** set reference currency
	 *	@param refCur the refcur
	 *	@return void */
	public void setReferenceCurrency(byte[] refCur) {
		// Fills the existing 2-byte buffer, so the caller's array is not kept.
		copyFixed(this.refCur, refCur);
	}

	/** set reference currency conversion
	 *	@param refCur the refcurconv
	 *	@return void */
	public void setReferenceCurrencyConversion(byte[] refCur) {
		// The parameter is named refCur, but this fills refCurConv, the 4-byte conversion buffer,
		// not refCur.
		copyFixed(refCurConv, refCur);
	}

	/** set reference currency exp
	 *	@param refCurExp the refcurexp
	 *	@return void */
	public void setReferenceCurrencyExp(byte refCurExp) {
		this.refCurExp = refCurExp;
	}

	/** set transaction currency
	 *	@param tmTransCur the transcur
	 *	@return void */
	public void setTransactionCurrency(byte[] tmTransCur) {
		// Fills the existing 2-byte transCur array, as setReferenceCurrency does for refCur.
		copyFixed(transCur, tmTransCur);
	}

	/** set transaction currency exp
	 *	@param tmTransCurExp the transcurexp
	 *	@return void */
	public void setTransactionCurrencyExp(byte tmTransCurExp) {
		this.transCurExp = tmTransCurExp;
	}
}
