package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class CMS31200TagResponse implements BaseModel {
}
