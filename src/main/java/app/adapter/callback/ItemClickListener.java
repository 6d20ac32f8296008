package app.adapter.callback;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is nullable, so handlers must check it before using the view.
 */
public interface ItemClickListener<Model> {

    /**
     * @param itemView 点击的Item View
     * @param adapter 所属Adapter
     * @param item 数据
     * @param pos Item在List中的索引位置
     */
    void onItemClick(@Nullable View itemView, RecyclerView.Adapter adapter, Model item, int pos);
}
