package com.quarinex.common.model;

/**
 * Answer of a list page. Code "0" means success and "1024" means expired login.
 */
public class BBSBaseBean extends BaseDataEntity6<Object> {
}
