package com.quarinex.common.model;

/**
 * Answer whose payload is one page of results. Code "0" means success and "1024" means expired
 * login.
 */
public class BasePageEntity<T> extends BaseDataEntity6<Object> {

    public T page;

    public T getPage() {
        return page;
    }
}
