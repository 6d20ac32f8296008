package com.quarinex.basic.network.bean;

/**
 * A server response as the request helpers judge it: whether it succeeded, whether the login has
 * expired, and its code and message.
 */
public interface ExBaseEntity {

    boolean isSuccessful();

    boolean isExpireLogin();

    String getCode();

    String getMessage();
}
