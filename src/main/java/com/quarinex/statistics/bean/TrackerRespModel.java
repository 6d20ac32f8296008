/*
 * Empty type that implements BaseModel and declares no fields or methods.
 */
package com.quarinex.statistics.bean;

import base.BaseModel;

public class TrackerRespModel implements BaseModel {
}
