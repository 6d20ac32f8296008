package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class LabelHeaderSwitchModel implements BaseModel {
}
