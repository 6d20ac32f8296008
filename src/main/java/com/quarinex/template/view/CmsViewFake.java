/*
 * A blank View that meets the CmsView contract while showing nothing: it stores whatever listener
 * it is given, never calls it, and ignores every model passed to setData, so binding never changes
 * it.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.adapter.DataChangeListener;

import com.quarinex.template.model.CmsModel;

public class CmsViewFake extends View implements CmsView {

    public CmsViewListener cmsViewListener;

    public CmsViewFake(Context context) {
        this(context, null);
    }

    public CmsViewFake(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsViewFake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    /**
     * Neither argument is read, so any model, including null, is accepted without effect.
     */
    @Override
    public void setData(CmsModel data, DataChangeListener model) {

    }
}
