package com.quarinex.login.model;

import base.BaseModel;

/**
 * Body of the user-detail answer; no screen reads a field of it.
 */
public class LSUserDetailInfoModel implements BaseModel {
}
