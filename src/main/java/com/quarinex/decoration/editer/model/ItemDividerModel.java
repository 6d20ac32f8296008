package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * A divider row.
 */
public class ItemDividerModel implements BaseModel {
}
