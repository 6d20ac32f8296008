/*
 * Integer channel codes, which an interface makes implicitly public, static and final.
 */
package com.quarinex.appcashier.model;

import base.BaseModel;

public interface ICashierChannel extends BaseModel {

    int HZW_MALL = 1;
    int HZW_STUDYPLUS = 2;
}
