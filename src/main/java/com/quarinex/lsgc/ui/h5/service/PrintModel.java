/*
 * Carries a list of PrintBean results as a PageModel; the setter stores the given list reference
 * and the getter returns it.
 */
package com.quarinex.lsgc.ui.h5.service;

import app.base.PageModel;

import com.quarinex.printer.base.model.PrintBean;

import java.util.List;

public class PrintModel implements PageModel {

    private List<PrintBean> result;

    public List<PrintBean> getResult() {
        return result;
    }

    public void setResult(List<PrintBean> result) {
        this.result = result;
    }
}
