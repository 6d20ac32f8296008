/*
 * Carries paramCode and _platform_num, two strings with plain accessors and no checks.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class GetSystemParamsRequest implements BaseModel {

    public String paramCode;
    /**
     * The accessors keep the leading underscore in their names: get_platform_num and
     * set_platform_num.
     */
    public String _platform_num;

    public String getParamCode() {
        return paramCode;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
