/*
 * Callbacks for a holder's bind, unbind, attach, detach and failed-recycle events, each given the
 * holder and a position; only the recycle callback returns a result.
 */
package app.adapter.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderEventListener {

    boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position);

    void unbindItem(RecyclerView.ViewHolder viewHolder, int i);

    void onViewAttached(RecyclerView.ViewHolder holder, int position);

    void onViewDetached(RecyclerView.ViewHolder holder, int position);

    void bindItem(RecyclerView.ViewHolder viewHolder, int i);

}
