package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * One prize of a vote activity, as sent in the request's rewards list.
 */
public class PrizeInfo implements BaseModel, Serializable {
    public String name;
    public String pic;
    public int num;
}
