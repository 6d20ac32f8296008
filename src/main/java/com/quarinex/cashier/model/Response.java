package com.quarinex.cashier.model;

/**
 * Answer of the pay-result query: errno 0 when the order is paid, else errmsg says why not.
 */
public class Response {

    public int errno = -1;
    public String errmsg;

    public boolean isSuccess() {
        return errno == 0;
    }
}
