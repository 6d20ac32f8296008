package app.adapter.callback;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Return true to consume the long press. itemView is nullable, so check it before use.
 */
public interface ItemLongClickListener<Model> {

    /**
     * 长按事件
     * @param itemView 点击的Item View
     * @param item 数据
     * @param pos Item在List中的索引位置
     * @return true标记事件已被处理，不需要继续传递，otherwise false.
     */
    boolean onItemLongClick(@Nullable View itemView, RecyclerView.Adapter adapter, Model item, int pos);
}
