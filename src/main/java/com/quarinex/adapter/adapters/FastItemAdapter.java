/*
 * Turns the fast adapter into a single-layout adapter: every position has view type 0, each item
 * view is inflated from layoutRes, and binding goes through an ItemViewHolder that calls the
 * abstract onBindItem and the optional onUnbindItem with the model.
 */
package com.quarinex.adapter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class FastItemAdapter<Model> extends AbsFastAdapter<Model> {

    public int layoutRes;

    public abstract void onBindItem(ViewHolder<Model> holder, Model model);

    /**
     * Empty by default; a subclass overrides it to undo what onBindItem set up.
     */
    public void onUnbindItem(ViewHolder<Model> holder, Model model) {
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public FastItemAdapter(int layoutRes) {
        this(layoutRes, new ArrayList<Model>());
    }

    public FastItemAdapter(int layoutRes, List<Model> data) {
        super(data);
        this.layoutRes = layoutRes;
    }

    public View createItemView(ViewGroup parent) {
        // attachToRoot is false so the view gets the parent's layout params, but adding it to the
        // parent is left to RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
    }

    @Override
    public int resolveViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(createItemView(parent));
        // bindView and unbindView call back through this field, so it is set right after the
        // holder is built.
        holder.setAdapter(this);
        return holder;
    }


    public class ItemViewHolder extends ViewHolder<Model> {
        public FastItemAdapter<Model> adapter;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setAdapter(FastItemAdapter<Model> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void bindView(Model model) {
            adapter.onBindItem(this, model);
        }

        @Override
        public void unbindView(Model model) {
            adapter.onUnbindItem(this, model);
        }
    }
}
