package com.quarinex.common.model;

/** Answer to the printer lock request: the lock is held when code is "0". */
public class TicketPrinterEntity {

    public String code;
    public String message;

    public boolean isSuccessful() {
        return "0".equals(code);
    }
}
