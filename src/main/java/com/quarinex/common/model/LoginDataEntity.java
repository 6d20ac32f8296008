package com.quarinex.common.model;

/**
 * Answer of the login: code "0" means success and "1024" means expired login, the logged-in user
 * in data.
 */
public class LoginDataEntity<T> extends BaseDataEntity6<T> {
}
