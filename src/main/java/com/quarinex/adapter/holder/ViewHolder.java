/*
 * Lets subclasses of AbsViewHolder skip the click callbacks: item and child clicks do nothing, and
 * a long click returns false, leaving the event unconsumed.
 */
package com.quarinex.adapter.holder;

import android.view.View;

/**
 * DES 每个Model对应的ViewHolder都可以单独写操作逻辑，当然继承此抽象ViewHolder
 */
public abstract class ViewHolder<Model> extends AbsViewHolder<Model> {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemClick(Model model) {

    }

    @Override
    public void onItemChildClick(Model model) {

    }

    @Override
    public boolean onItemLongClick(Model model) {
        return false;
    }

}
