package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class PoolItem31203Model implements BaseModel {
}
