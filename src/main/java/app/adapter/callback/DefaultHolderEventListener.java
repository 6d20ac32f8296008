/*
 * Bridges RecyclerView holder lifecycle calls to the library ViewHolder, using two view tags on
 * itemView as shared state. bindItem reads the adapter tag, looks up the item at the given
 * position and binds it. It then writes that item into the item tag. The recycle, attach and
 * detach callbacks act only while an item tag is present, and unbindItem clears both tags. Every
 * callback does nothing for holders that are not ViewHolder instances.
 */
package app.adapter.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsFastAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.daldenia.component.R;

public class DefaultHolderEventListener<Model> implements HolderEventListener {

    @Override
    public boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = holder.itemView.getTag(R.id.fastadapter_item);
            if (item != null) {
                return h.onFailedToRecycleView(item);
            }
        }
        return false;
    }

    @Override
    public void unbindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = holder.itemView.getTag(R.id.fastadapter_item);
            if (item != null) {
                h.unbindView(item);
                // Clearing both tags marks the holder as unbound, so attach, detach and recycle
                // calls before the next bind do nothing. bindItem reads the adapter tag but never
                // sets it, so that tag must be set again before this holder can be bound.
                holder.itemView.setTag(R.id.fastadapter_item, null);
                holder.itemView.setTag(R.id.fastadapter_item_adapter, null);
            }
        }
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = holder.itemView.getTag(R.id.fastadapter_item);
            if (item != null) {
                h.onViewAttachedToWindow(item);
            }
        }
    }

    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = holder.itemView.getTag(R.id.fastadapter_item);
            if (item != null) {
                h.onViewDetachedFromWindow(item);
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // 通过 itemView 上缓存的 adapter 取出当前位置的数据
            Object object = holder.itemView.getTag(R.id.fastadapter_item_adapter);
            if (object instanceof AbsFastAdapter) {
                AbsFastAdapter fastAdapter = (AbsFastAdapter) object;
                Object data = fastAdapter.getItem(position);
                if (data != null) {
                    viewHolder.bindView(data);
                    holder.itemView.setTag(R.id.fastadapter_item, data);
                }
            }
        }
    }
}
