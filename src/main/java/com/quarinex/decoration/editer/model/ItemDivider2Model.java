package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * A thin divider row.
 */
public class ItemDivider2Model implements BaseModel {
}
