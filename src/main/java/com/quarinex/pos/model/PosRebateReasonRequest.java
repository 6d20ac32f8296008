/*
 * Carries the two values sent to ask for reasons of one type, settable through either constructor
 * or the setters.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PosRebateReasonRequest implements Serializable, BaseModel {

	public String _platform_num;
	public String causeTypeCode;

	/**
	 * Leaves both fields null; the two-argument constructor sets both at once.
	 */
	public PosRebateReasonRequest() {}

	public String getCauseTypeCode() {
		return causeTypeCode;
	}

	public void setCauseTypeCode(String causeTypeCode) {
		this.causeTypeCode = causeTypeCode;
	}

	/**
	 * The accessor keeps the leading underscore, so the bean property name is _platform_num as
	 * well.
	 */
	public String get_platform_num() {
		return _platform_num;
	}

	public void set_platform_num(String _platform_num) {
		this._platform_num = _platform_num;
	}

	public PosRebateReasonRequest(String _platform_num, String causeTypeCode) {
		this._platform_num = _platform_num;
		this.causeTypeCode = causeTypeCode;
	}
}
