/*
 * Declares the code, message, reLogin and success accessors a response model exposes.
 */
package com.quarinex.component.mvp;

import base.BaseModel;

public interface ResponseStatus extends BaseModel {

    int getCode();

    String getMessage();

    boolean reLogin();

    boolean success();
}
