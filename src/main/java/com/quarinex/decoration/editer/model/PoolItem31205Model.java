package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class PoolItem31205Model implements BaseModel {
}
