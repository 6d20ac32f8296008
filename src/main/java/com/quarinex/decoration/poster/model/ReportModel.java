/*
 * Plain pair of strings, a name and a label_name, whose getters and setters keep the underscore
 * field name.
 */
package com.quarinex.decoration.poster.model;

import base.BaseModel;

/**
 * 打点上报模型
 */

public class ReportModel implements BaseModel {
    public String name; //名称
    public String label_name; //标签名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
