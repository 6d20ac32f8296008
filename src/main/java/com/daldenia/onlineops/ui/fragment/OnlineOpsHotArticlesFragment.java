/*
 * Shows one column's hot articles as a paged list. The adapter inflates each article row, opens
 * the article detail page on a row tap and a share page on the share icon, and sends a tracking
 * event for each action. columnId is read from the arguments in onCreate and passed with every
 * presenter request. requestData asks for page 1, and loadMore asks for the list's current page.
 * tabName, recyclerView and the presenter come from the base fragment.
 */
package com.daldenia.onlineops.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import account.SessionManager;

import app.image.ImageLoader2;

import api.onlineops.OnlineOpsUrls;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsHotArticlesModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

public class OnlineOpsHotArticlesFragment extends OnlineOpsItemBaseFragment<OnlineOpsHotArticlesModel> {
    /**
     * Starts empty. It stays empty when there are no arguments, and becomes null when the
     * arguments lack "column_id", because Bundle.getString returns null for a missing key.
     */
    public String columnId = "";

    @Override
    public String getItemFragmentType() {
        return "5";
    }

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsHotArticlesModel> createAdapter() {
        return new OnlineOpsFragmentAdapter<OnlineOpsHotArticlesModel>(getActivity(), R.layout.sdeer_item_hot_articles) {
            // The two tracking helpers differ only in the event id they pass, so row clicks and
            // share clicks are reported under separate ids with the same index and parameter
            // format.
            private void trackOnProduct(String index, String trackParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment", "trackOnProduct", false,
                        new Object[]{index, trackParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20157), "03", String.valueOf(index), String.valueOf(trackParam), null, null);
            }

            private void trackOnShareProduct(String index, String trackParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment", "trackOnShareProduct", false,
                        new Object[]{index, trackParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20158), "03", String.valueOf(index), String.valueOf(trackParam), null, null);
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                // The model is looked up by position in the base adapter's data list, and all row
                // views are found again on every bind.
                OnlineOpsHotArticlesModel itemModel = getData().get(position);
                ImageView coverPath = (ImageView) viewHolder.itemView.findViewById(R.id.iv_image);
                TextView text = (TextView) viewHolder.itemView.findViewById(R.id.tv_title);
                TextView desc = (TextView) viewHolder.itemView.findViewById(R.id.tv_desc);
                TextView readNum = (TextView) viewHolder.itemView.findViewById(R.id.tv_read_count);
                TextView zan = (TextView) viewHolder.itemView.findViewById(R.id.tv_zan);
                ImageView shareIcon = (ImageView) viewHolder.itemView.findViewById(R.id.iv_share);

                ImageLoader2.displayMiddle(itemModel.getCover_path(), coverPath);
                text.setText(itemModel.getTitle_text());
                desc.setText(itemModel.getAuthor_name());
                readNum.setText(itemModel.getRead_num_desc());
                zan.setText(itemModel.getGood_num_desc());

                // The detail URL is built once per bind from the template with the article id and
                // the platform number. The click lambda captures it, so the tap does not rebuild
                // it.
                String articleDetailUrl = String.format(OnlineOpsUrls.OnlinePageUrls.articleDetailUrl, itemModel.getId(), SessionManager.getInstance().getPlatformNum());
                viewHolder.itemView.setOnClickListener(v -> {
                    Router.getInstance().build(articleDetailUrl).navigation(getContext());
                    // The position reported is the one captured at bind time. The track value
                    // fills the resource template with the tab name and the article id as
                    // key-value pairs.
                    trackOnProduct(String.valueOf(position), String.format(getString(R.string.track_value_2),"Tabname", tabName,"artId",String.valueOf(itemModel.getId())));
                });
                shareIcon.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // These keys and the share type are what the share page receives in its
                    // bundle.
                    bundle.putInt("shareType", 2);
                    bundle.putString("picUrl", itemModel.getCover_path());
                    bundle.putString("desc", itemModel.getTitle_text());
                    bundle.putString("headPicUrl", itemModel.getAvatar_url());
                    bundle.putString("articleId", String.valueOf(itemModel.getId()));
                    bundle.putString("name", itemModel.getAuthor_name());
                    // The column id is added only when the article carries column info, so the
                    // share page may receive no column id.
                    if (itemModel.getColumn_info() != null) {
                        bundle.putString("columnId", itemModel.getColumn_info().getId());
                    }
                    // The track parameter is a small JSON object holding only the article id.
                    bundle.putString("trackParam", String.format("{\"artId\":\"%s\"}", itemModel.getId()));
                    Router.getInstance().build("sharepostpage").with(bundle).navigation(getContext());
                    trackOnShareProduct(String.valueOf(position), String.format(getString(R.string.track_value_2),"Tabname", tabName,"artId",String.valueOf(itemModel.getId())));
                });
            }
        };
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Always requests page 1 of the current column.
        getPresenter().loadColumnMedia(1, columnId);
    }

    public void onColumnIdChanged(String newItemId) {
    }

    @Override
    public void loadMore() {
        // The page number comes from the list view, which keeps track of paging, so each call
        // continues where the last page ended.
        getPresenter().loadColumnMedia(recyclerView.getCurrentPage(), columnId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here. Without them, columnId keeps its empty default.
        if (getArguments() != null) {
            columnId = getArguments().getString("column_id");
        }
    }
}
