/*
 * Empty result type: implements BaseModel and Serializable but holds no fields.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PosBatchAddCarResultModel implements BaseModel,Serializable {
}
