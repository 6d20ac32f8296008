package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class AddProductPoolResponse implements BaseModel {
}
