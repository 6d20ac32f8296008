package com.quarinex.material.model;

import base.BaseModel;

/**
 * Wrapper of a single result.
 */
public class MaterialResult<T> implements BaseModel {
    public T result;
}
