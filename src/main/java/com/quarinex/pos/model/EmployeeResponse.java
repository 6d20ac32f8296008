/*
 * Carries one EmployeeInfo in the public field result, read and written directly or through its
 * two accessors.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class EmployeeResponse implements BaseModel {

    public EmployeeInfo result;

    public EmployeeInfo getResult() {
        return result;
    }

    public void setResult(EmployeeInfo result) {
        this.result = result;
    }
}
