package com.quarinex.template;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the holder of a CMS floor for its view type (the module id).
 */
public abstract class CmsViewFactory {

    public abstract RecyclerView.ViewHolder createView(Context context, int viewType, String packageName);

    public abstract boolean isCmsView(int viewType, String packageName);
}
