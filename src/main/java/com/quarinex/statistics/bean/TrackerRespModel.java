package com.quarinex.statistics.bean;

import uc.BaseModel;

/**
 * Declares no fields or methods; it is a bare BaseModel type.
 */
public class TrackerRespModel implements BaseModel {
}
