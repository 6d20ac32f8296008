/*
 * Data holder with public fields only and no accessors: five strings that start null, an int that
 * starts at 0 and a boolean that starts false.
 */
package com.quarinex.mine.model;

import base.BaseModel;

public class SdeerMineModel implements BaseModel {

    public String name;
    public String storeName;
    public String headPicUrl;
    public int vipCount;
    public String commissionOff;
    public String account_amt;
    public boolean shopManagerFlag;

}
