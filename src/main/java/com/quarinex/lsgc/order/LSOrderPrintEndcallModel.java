package com.quarinex.lsgc.order;

import base.BaseModel;

/**
 * Answer to marking orders printed; only its presence is checked.
 */
public class LSOrderPrintEndcallModel implements BaseModel {
}
