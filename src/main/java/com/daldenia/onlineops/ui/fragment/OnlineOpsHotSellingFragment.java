/*
 * Shows a list whose rows use the hot-selling item layout, built on the shared tab list fragment.
 * Page requests go to the presenter's onPageChanged: page 1 for a fresh request, and the list's
 * current page when loading more. Each row gets the same fixed literal text and a solid colour
 * resource, whatever its position or the loaded data.
 */
package com.daldenia.onlineops.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsHotSellingModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

/**
 * 全网热销
 */
public class OnlineOpsHotSellingFragment extends OnlineOpsItemBaseFragment<OnlineOpsHotSellingModel> {
    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsHotSellingModel> createAdapter() {
        // Rows inflate the hot-selling layout, but the binder below reads neither getData() nor
        // position, so every row shows the same content.
        return new OnlineOpsFragmentAdapter<OnlineOpsHotSellingModel>(getActivity(), R.layout.sdeer_item_hot_selling) {
            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                TextView titleView = holder.findView(R.id.tv_title);
                TextView originPriceView = holder.findView(R.id.tv_origin_price);
                TextView originPriceNumView = holder.findView(R.id.tv_origin_price_num);
                TextView promPriceNumView = holder.findView(R.id.tv_prom_price_num);
                TextView saleNumView = holder.findView(R.id.tv_sale_num);
                ImageView iconView = holder.findView(R.id.iv_image);

                titleView.setText("我是测试商品我是测试商品我是测试商品");
                originPriceView.setText("吊牌价");
                originPriceNumView.setText("￥1110.00");
                promPriceNumView.setText("￥1200");
                saleNumView.setText("7天销售223件");
                iconView.setImageResource(R.color.main_red);
            }
        };
    }

    @Override
    public void loadMore() {
        // The list keeps its own page counter, so this fragment holds no page state and passes
        // that counter on.
        getPresenter().onPageChanged(recyclerView.getCurrentPage());
    }

    @Override
    public void requestData(boolean isNew) {
        // isNew is not read; every fresh request starts from page 1, which matches setInitPage(1)
        // in the base class.
        getPresenter().onPageChanged(1);
    }

    @Override
    public String getItemFragmentType() {
        return "2";
    }
}
