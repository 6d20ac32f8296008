package com.quarinex.home.model;

import base.BaseModel;

/**
 * Entry of the home CMS "fxMenuList"; no screen reads a field of it.
 */
public class FxMenuListBean implements BaseModel {
}
