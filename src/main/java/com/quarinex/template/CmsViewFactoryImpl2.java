/*
 * Resolves view types through the view roots registered in CmsViewData instead of building class
 * names. Roots are checked in registration order and the first non-null class wins. The class is
 * instantiated through its Context constructor, with CmsViewFake as the fallback. packageName is
 * accepted but not read.
 */
package com.quarinex.template;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.view.CmsViewFake;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class CmsViewFactoryImpl2 extends CmsViewFactory {

    // Returns the first view class registered for the view type by any loaded view root
    public static Class<? extends View> getViewClass(int viewType, String packageName) {
        ArrayList<ICmsViewRoot> cmsViewsList = CmsViewData.getInstance().getCmsViewsList();
        Class cls = null;
        if (cmsViewsList == null) {
            return null;
        }
        for (ICmsViewRoot viewRoot : cmsViewsList) {
            // The type is looked up by its decimal string, so viewType 12 queries key "12".
            cls = viewRoot.getModuleView(String.valueOf(viewType));
            if (cls != null) {
                break;
            }
        }
        return cls;
    }

    public static View createRealView(Context context, int viewType, String packageName) {
        View view = null;
        try {
            Class<? extends View> cls = getViewClass(viewType, packageName);
            // When no root maps the type, cls is null and the resulting NullPointerException is
            // caught, leading to the placeholder.
            Constructor<? extends View> constructor = cls.getConstructor(Context.class);
            view = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == null) {
            view = new CmsViewFake(context);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder createView(Context context, int viewType, String packageName) {
        return RecyclerViewHolder.create(context, createRealView(context, viewType, packageName));
    }

    /**
     * Before any root is registered, for example before KWTemplate.init, this returns false for
     * every type.
     */
    @Override
    public boolean isCmsView(int viewType, String packageName) {
        return getViewClass(viewType, packageName) != null;
    }
}
