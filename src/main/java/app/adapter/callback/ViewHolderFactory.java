/*
 * Creates holders by view type, maps positions to view types, unwraps holders and reports a layout
 * resource id.
 */
package app.adapter.callback;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType);

    int resolveViewType(int position);

    RecyclerView.ViewHolder unwrapHolder(RecyclerView.ViewHolder holder);

    @LayoutRes
    int getLayoutRes();
}
