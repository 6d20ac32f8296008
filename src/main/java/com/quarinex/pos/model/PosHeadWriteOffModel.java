/*
 * Holds five text fields with empty-string defaults; four getters return their value prefixed by a
 * fixed Chinese caption, while getSaleMan returns its value bare.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class PosHeadWriteOffModel implements BaseModel {
	/**
	 * Empty defaults mean an unset field yields just its caption rather than the caption followed
	 * by "null".
	 */
	public String deptName = "";
	public String cashierMan = "";
	public String saleMan = "";
	public String memberName = "";
	public String memberPhone = "";

	public String getCashierMan() {
		return "收银员：" + cashierMan;
	}

	public String getDeptName() {
		return "门店：" + deptName;
	}

	public String getMemberName() {
		return "会员名称：" + memberName;
	}

	public String getMemberPhone() {
		return "会员电话：" + memberPhone;
	}

	/**
	 * Adds no caption, unlike the other four getters.
	 */
	public String getSaleMan() {
		return saleMan;
	}

	public void setCashierMan(String cashierMan) {
		this.cashierMan = cashierMan;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public void setSaleMan(String saleMan) {
		this.saleMan = saleMan;
	}
}
