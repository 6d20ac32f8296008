package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class LabelHeaderModel implements BaseModel {
}
