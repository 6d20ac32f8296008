package emv2;

import app.util4.AbstractByteStruct;

/** definition of transaction data */
public class TransactionData extends AbstractByteStruct {
	/** authamount */
	public int authAmount;
	/** otheramount */
	public int otherAmount;
	/** trans type */
	public byte transType;
	/** date */
	public byte[] date = new byte[3];
	/** time */
	public byte[] time = new byte[3];
	/** trace */
	public byte[] trace = new byte[4];
	/** rfu */
	public byte rfu;

	@Override
	public String[] getFieldNames() {
		// Seven names, one per field and in declaration order. rfu is listed here although it has
		// no getter or setter.
		return new String[] {
			"authAmount", "otherAmount", "transType", "date",
			"time", "trace", "rfu" };
	}

	/** get auth amount
	 *	@return int */
	public int getAuthAmount() {
		// The amounts are plain ints. The setters store any value, negatives included.
		return authAmount;
	}

	/** get date
	 *	@return byte[] */
	public byte[] getDate() {
		// Returns the field array itself, not a copy. Writes by the caller change this struct.
		return date;
	}

	/** get other amount
	 *	@return int */
	public int getOtherAmount() {
		return otherAmount;
	}

	/** get time
	 *	@return byte[] */
	public byte[] getTime() {
		return time;
	}

	/** get trace
	 *	@return byte[] */
	public byte[] getTrace() {
		return trace;
	}

	/** get trans type
	 *	@return byte */
	public byte getTransType() {
		return transType;
	}

	@Override
	public TransactionData clone() {
		// If cloning is not supported, the trace is printed and null is returned, so callers must
		// check for null.
		TransactionData result = null;

		try {
			result = (TransactionData) super.clone();
			result.date = date.clone();
			result.time = time.clone();
			result.trace = trace.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/** set auth amount
	 *	@param authAmount the auth amount
	 *	@return void */
	public void setAuthAmount(int authAmount) {
		this.authAmount = authAmount;
	}

	/** set date
	 *	@param date the date
	 *	@return void */
	public void setDate(byte[] date) {
		copyFixed(this.date, date);
	}

	/** set other amount
	 *	@param otherAmount the other amount
	 *	@return void */
	public void setOtherAmount(int otherAmount) {
		this.otherAmount = otherAmount;
	}

	/** set time
	 *	@param time the time
	 *	@return void */
	public void setTime(byte[] time) {
		copyFixed(this.time, time);
	}

	/** set trace
	 *	@param trace the trace
	 *	@return void */
	public void setTrace(byte[] trace) {
		copyFixed(this.trace, trace);
	}

	/** set trans type
	 *	@param transType the trans type
	 *	@return void */
	public void setTransType(byte transType) {
		this.transType = transType;
	}
}
