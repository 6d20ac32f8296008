/*
 * Caches the child views of one row view by id and offers chained setters for text, images,
 * background and visibility. Each holder stores itself as its row view's tag, which obtain reads
 * back to decide whether to reuse it. Holders built by inflating a layout are marked not in use
 * and can be reused. Holders wrapped around an existing view keep inUse true, so obtain inflates a
 * new row instead of reusing them.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder2 {
    public SparseArray<View> views;
    public View convertView;
    /**
     * A true value blocks reuse by obtain; only the inflating constructor clears it.
     */
    public boolean inUse = true;

    public ViewHolder2(View view) {
        convertView = view;
        views = new SparseArray<>();
        convertView.setTag(this);
    }

    public static ViewHolder2 obtain(Context context, View view, ViewGroup parent, int contentViewResId) {

        // A non-null view must carry a ViewHolder2 tag set by a constructor. Example: passing a
        // view wrapped through from() returns a new holder, since its inUse is true.
        if (view != null && ((ViewHolder2) view.getTag()).inUse == false)
            return ((ViewHolder2) view.getTag());
        else
            return new ViewHolder2(context, parent, contentViewResId);

    }


    public ViewHolder2(Context context, ViewGroup parent, int layoutId) {
        inUse = false;
        views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder2 from(View convertView) {
        ViewHolder2 mViewHolder = new ViewHolder2((ViewGroup) convertView);
        return mViewHolder;
    }

    /**
     * Looks a child up once and caches it by id. The result is cast to whatever type the caller
     * assigns, so a wrong type fails at the call.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder2 setBackground(int id, int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    //设置图片背景
    public ViewHolder2 setImageBackground(int id, int resId) {
        ImageView view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

     public ViewHolder2 setImageBitmap2(int id, Bitmap bitmap) {
        ImageView view = findView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder2 setImageRes(int id, int resId) {
        ImageView view = findView(id);
        view.setImageResource(resId);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * A resource id of 0 clears the text. Any exception, such as the view not being a TextView, is
     * swallowed and the holder is returned unchanged.
     */
    public ViewHolder2 setTextRes(int viewId, int value) {
        try {
            TextView view = findView(viewId);
            if (view != null) {
                if (value != 0) {
                    view.setText(value);
                } else {
                    view.setText("");
                }
            }
        } catch (Exception e) {
            return this;
        }
        return this;
    }

    /**
     * Null or empty values clear the text.
     */
    public ViewHolder2 setText(int viewId, CharSequence value) {
        try {
            TextView view = findView(viewId);
            if (view != null) {
                if (!TextUtils.isEmpty(value)) {
                    view.setText(value);
                } else {
                    view.setText("");
                }
            }
        } catch (Exception e) {
            return this;
        }
        return this;
    }


    /**
     * Hidden views use GONE, so they take no space in the layout.
     */
    public ViewHolder2 setVisible(int id, boolean visiable) {
        View view = findView(id);
        if (visiable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        return this;
    }


}
