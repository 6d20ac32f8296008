/*
 * Contract each module view implements: take a listener, then bind a model's data.
 */
package com.quarinex.template.view;

import ui.adapter.DataChangeListener;

import com.quarinex.template.model.CmsModel;

public interface CmsView {

    void setCmsViewListener(CmsViewListener listener);

    void setData(CmsModel model, DataChangeListener dataChangeListener);
}
