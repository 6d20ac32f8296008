/*
 * Empty BaseModel class that declares nothing beyond the interface.
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

public class OnlineOpsLiveModel implements BaseModel {
}
