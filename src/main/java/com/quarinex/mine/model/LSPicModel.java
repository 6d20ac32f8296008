/*
 * Holds one picture URL string for BaseModel use; the field is public, so direct writes skip the
 * setter.
 */
package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Function:系统头像的实体
 *
 */
public class LSPicModel implements BaseModel {

	public String headPicUrl;

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}
}
