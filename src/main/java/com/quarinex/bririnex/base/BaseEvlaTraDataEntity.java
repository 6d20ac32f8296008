package com.quarinex.bririnex.base;

/**
 * Answer of the cloud-printer service: code 0 on success, a message, and the data.
 */
public class BaseEvlaTraDataEntity<T> {

    public int code = -1;
    public String message;
    public T data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
