/*
 * Maps a view type to a View class by building a class name and loading it with reflection. The
 * class is instantiated through its public one-argument Context constructor, and the view is
 * wrapped in a RecyclerView holder. When lookup or construction fails, a CmsViewFake placeholder
 * is used, so createView still returns a holder. isCmsView only reports whether a class was found.
 */
package com.quarinex.template;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;

import java.lang.reflect.Constructor;

@Deprecated
public class CmsViewFactoryImpl extends CmsViewFactory {

    // Looks up "<packageName>.CmsView<viewType>" first, then falls back to the default CmsView package
    public static Class<? extends View> getViewClass(int viewType, String packageName) {
        Class cls = null;
        try {
            if (packageName != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(packageName).append(".").append("CmsView").append(viewType);
                String name = builder.toString();
                // A missing class in packageName is printed and swallowed, and the lookup moves on
                // to the fallback name.
                try {
                    cls = Class.forName(name);
                    return cls;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fallback name is CmsView's canonical name plus the type, e.g.
            // "com.quarinex.template.view.CmsView12". Returns null if neither class loads.
            cls = Class.forName(CmsView.class.getCanonicalName() + viewType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    /**
     * A null class makes getConstructor throw NullPointerException, and a class without a public
     * Context constructor also ends in the catch. Either way the placeholder view is returned.
     */
    public static View createRealView(Context context, int viewType, String packageName) {
        View view = null;
        try {
            Class<? extends View> cls = getViewClass(viewType, packageName);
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
     * Checks only that a class loads, so a true result can still produce the placeholder when
     * construction fails.
     */
    @Override
    public boolean isCmsView(int viewType, String packageName) {
        return getViewClass(viewType, packageName) != null;
    }
}
