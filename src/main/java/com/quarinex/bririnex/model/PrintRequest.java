package com.quarinex.bririnex.model;

import java.util.List;

/**
 * A print job for one cloud printer of the user.
 */
public class PrintRequest extends PrinterStateRequest {

    public List<EvlaTraContent> printInfoList;

    public List<EvlaTraContent> getPrintInfoList() {
        return printInfoList;
    }

    public void setPrintInfoList(List<EvlaTraContent> printInfoList) {
        this.printInfoList = printInfoList;
    }
}
