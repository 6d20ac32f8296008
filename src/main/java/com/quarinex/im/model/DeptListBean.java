/*
 * Holds a department's id, name and head count as plain string fields with getters and setters;
 * nothing is checked on set.
 */
package com.quarinex.im.model;

import base.BaseModel;

/**
 * A department under an organisation node: its id, name and head count.
 */
public class DeptListBean implements BaseModel {

    public String id;
    public String nodeName;
    /**
     * The head count is kept as a String, so a caller must parse it before doing arithmetic.
     */
    public String number;

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNumber() {
        return number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
