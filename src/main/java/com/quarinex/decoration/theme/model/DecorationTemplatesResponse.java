/*
 * Wraps a list of DecorationTemplatesInfo entries. The list is null until set, and an empty list
 * is a separate case for callers.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

import java.util.ArrayList;

public class DecorationTemplatesResponse implements PageModel {

    public ArrayList<DecorationTemplatesInfo> templates;

    public ArrayList<DecorationTemplatesInfo> getTemplates() {
        return templates;
    }

    public void setTemplates(ArrayList<DecorationTemplatesInfo> templates) {
        this.templates = templates;
    }



}
