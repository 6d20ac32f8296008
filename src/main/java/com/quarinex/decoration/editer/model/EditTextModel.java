package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class EditTextModel implements BaseModel {
}
