package com.quarinex.bririnex.model;

/**
 * State of a cloud printer as the service reports it.
 */
public class PrinterStatusModel {

    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
