/*
 * Holds the staff list as received, one SdeerOrderUser per entry.
 */
package com.telvivio.businessbase;

import java.util.List;

import base.BaseModel;

/**
 * The store's staff.
 */
public class SdeerUserList implements BaseModel {
    public List<SdeerOrderUser> styList;
}
