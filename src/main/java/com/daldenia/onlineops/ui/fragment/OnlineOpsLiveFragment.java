/*
 * Shows a two-column staggered grid of rows using the live item layout, each filled with the same
 * fixed literal text and solid colour resources. Page requests go through the presenter's
 * onPageReset: page 1 for a new request, and the list's current page when loading more. Unlike the
 * hot-wear tab, it keeps the base class's row divider decoration.
 */
package com.daldenia.onlineops.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsLiveModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

/**
 * 明星直播
 */
public class OnlineOpsLiveFragment extends OnlineOpsItemBaseFragment<OnlineOpsLiveModel> {


    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsLiveModel> createAdapter() {

        // getData() and position are not read here, so every row shows the same content.
        return new OnlineOpsFragmentAdapter<OnlineOpsLiveModel>(getActivity(), R.layout.sdeer_item_live) {
            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                TextView titleView = holder.findView(R.id.tv_title);
                TextView rankingView = holder.findView(R.id.iv_ranking);
                TextView liveStatusView = holder.findView(R.id.tv_live_status);
                TextView liveWatchNumView = holder.findView(R.id.tv_live_watch_num);
                ImageView iconView = holder.findView(R.id.iv_avatar);
                ImageView imageView = holder.findView(R.id.iv_image);
                titleView.setText("我是测试商品我是测试商品我是测试商品");
                rankingView.setText("13");
                liveStatusView.setText("直播中");
                liveWatchNumView.setText("133人观看");
                iconView.setImageResource(R.color.main_red);
                imageView.setImageResource(R.color.main_red);
            }
        };
    }

    @Override
    public void loadMore() {
        // Passes on the list's own page counter; this fragment keeps no page state of its own.
        getPresenter().onPageReset(recyclerView.getCurrentPage());
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void requestData(boolean isNew) {
        // isNew is not read; each request starts again from page 1.
        getPresenter().onPageReset(1);
    }

    @Override
    public String getItemFragmentType() {
        return "4";
    }
}
