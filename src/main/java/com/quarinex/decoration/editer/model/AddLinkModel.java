package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class AddLinkModel implements BaseModel {
}
