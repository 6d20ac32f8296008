package com.quarinex.bririnex.model;

/**
 * Binds a cloud printer, by id and password, to the user.
 */
public class BindPrinterRequest extends PrinterStateRequest {

    public String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
