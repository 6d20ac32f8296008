package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class EditTextSingleLineModel implements BaseModel {
}
