/*
 * Partner type codes held as Strings, so compare them with equals, not ==.
 */
package com.quarinex.appcashier.model;

import base.BaseModel;

public interface PartnerType extends BaseModel {

    String B2C = "1";
    String SCAN = "2";
    String SHOP = "3";
    String SOCIAL = "6";
    String WALLET = "1000";
    String NEARBY = "401";
}
