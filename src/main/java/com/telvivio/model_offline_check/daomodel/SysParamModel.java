/*
 * Maps rows of the existing bb_sys_param table to code and value pairs kept as text; greenDAO
 * leaves the table uncreated, since createInDb is false.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_sys_param", createInDb = false)
public class SysParamModel {

    @Property(nameInDb = "param_code")
    private String param_code;
    /**
     * param_value is stored as a String whatever the parameter holds, so a caller reads numbers or
     * flags from it by parsing.
     */
    @Property(nameInDb = "param_value")
    private String param_value;

    public SysParamModel(String param_code, String param_value) {
        this.param_code = param_code;
        this.param_value = param_value;
    }

    public SysParamModel() {
    }

    public String getParam_code() {
        return this.param_code;
    }

    public void setParam_code(String param_code) {
        this.param_code = param_code;
    }

    public String getParam_value() {
        return this.param_value;
    }

    public void setParam_value(String param_value) {
        this.param_value = param_value;
    }
}
