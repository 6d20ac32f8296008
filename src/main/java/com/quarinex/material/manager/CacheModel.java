package com.quarinex.material.manager;

/**
 * A cached page of data (a list of materials, or goods by product id) and its page number.
 */
public class CacheModel {
    public Object data;
    public int page;
}
