/*
 * Binds a list row that shows a title and optional tips for adding a 31203 pool item, and forwards
 * every tap on the row to the edit presenter's add31203PoolItem. The presenter is fixed at
 * construction, while setData may run many times as the row is recycled.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.Add31203PoolItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class Add31203PoolItemHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView tipsView;

    public DecorationEditContract.EditPresenter presenter;

    public Add31203PoolItemModel model;

    public Add31203PoolItemHolder(View itemView, DecorationEditContract.EditPresenter presenter) {
        super(itemView);

        this.presenter = presenter;
        titleView = itemView.findViewById(R.id.tv_title);
        tipsView = itemView.findViewById(R.id.tv_tips);

        // The lambda reads the presenter field when the tap happens, not the constructor argument,
        // so the current value of the public field is what gets called.
        itemView.setOnClickListener(v -> this.presenter.add31203PoolItem());
    }

    public void setData(Add31203PoolItemModel model) {
        this.model = model;
        // Null or empty tips hide the tips view with GONE, so it takes no space. Otherwise the
        // text is set and the view is made visible again, which undoes a hide left over from a
        // recycled bind.
        if (TextUtils.isEmpty(model.getTips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(model.getTips());
            tipsView.setVisibility(View.VISIBLE);
        }

        // An empty title leaves the earlier text in place, so a recycled row can keep a previous
        // title.
        if (!TextUtils.isEmpty(model.getTitle())) {
            titleView.setText(model.getTitle());
        }
    }
}
