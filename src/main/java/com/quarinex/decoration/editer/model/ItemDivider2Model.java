package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ItemDivider2Model implements BaseModel {
}
