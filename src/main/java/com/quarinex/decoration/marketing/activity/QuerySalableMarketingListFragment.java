/*
 * Shows a searchable list of salable marketing products and lets the user act on a row. A tap on
 * the search view, the Enter key or clearing the input each call SearchData, which hands the
 * trimmed keyword to the presenter. The presenter answers through getDataSuccess or getDataFailed,
 * which show or hide the refresh layout. SearchProductAdapter renders only
 * SalableMarketingListItem rows through SearchProductViewHolder, and tapping a row passes its item
 * to ServiceHub.register. The presenter is created and given the fragment arguments in onCreate,
 * before the view and its listeners exist, so it has them before any search runs.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.CollapseProductItem;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.presenter.QuerySalableMarketingListContract;
import com.quarinex.decoration.marketing.presenter.QuerySalableMarketingListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @description 查询有销活动
 */
public class QuerySalableMarketingListFragment extends BaseRecyclerRefreshFragment<QuerySalableMarketingListContract.View, QuerySalableMarketingListPresenter, Object> implements QuerySalableMarketingListContract.View {

    /**
     * The view fields stay null until ButterKnife.bind runs in onCreateView, so code that uses
     * them must run after view creation.
     */
    @BindView(R2.id.search)
    public TextView search;
    @BindView(R2.id.search_edit)
    public EditText searchEdit;
    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public QuerySalableMarketingListPresenter createPresenter() {
        return new QuerySalableMarketingListPresenter();
    }

    /**
     * Each CollapseProductItem has its own flag inverted, so rows in mixed states stay mixed: a
     * collapsed row expands and an expanded row collapses. Rows of any other type are left alone.
     * The cast holds because createRecyclerAdapter always returns a SearchProductAdapter.
     */
    public void toggleAllCollapse() {
        SearchProductAdapter adapter = (SearchProductAdapter) getRecyclerAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CollapseProductItem) {
                CollapseProductItem collapseItem = (CollapseProductItem) item;
                collapseItem.setCollapse(!collapseItem.isCollapse());
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(0, adapter.getItemCount());
    }


    @OnClick(R2.id.search)
    public void SearchData() {
        // Surrounding spaces are dropped, so input made only of spaces reaches the presenter as an
        // empty string.
        String keyString = searchEdit.getText().toString().trim();
        mPresenter.search(keyString);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new SearchProductAdapter(mContext);
    }

    @Override
    public void getDataFailed() {
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess() {
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before setBundle, and setBundle runs before onCreateView, so
        // the arguments are set before the first search from the view.
        mPresenter = createPresenter();
        mPresenter.setBundle(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout must be bound here because the listeners below use searchEdit straight away.
        ButterKnife.bind(this, view);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one Enter press runs one search and not a second one
                // on key-up. Returning false lets the EditText go on with its own key handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {  //修改回车键功能
                    KeyboardUtils.hideSoftInput(searchEdit);
                    SearchData();
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field, for example by deleting its last character, searches again
                // with an empty keyword without a press of Enter.
                if (TextUtils.isEmpty(editable.toString())) {
                    SearchData();
                }
            }
        });
        return view;
    }

    public class SearchProductAdapter extends AbsAdapter<Object> {

        public Context context;
        public LayoutInflater inflater;
        /**
         * Rows holding a SalableMarketingListItem get type 6. Every other row falls back to the
         * base adapter's type and is never bound here.
         */
        public final int viewType = 6;

        public SearchProductAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (getItem(position) instanceof SalableMarketingListItem) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == this.viewType) {
                return new SearchProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            // Only type-6 rows are bound, which makes the SalableMarketingListItem cast on the
            // next line hold.
            if (itemViewType == viewType) {
                ((SearchProductViewHolder) holder).bindItem((SalableMarketingListItem) getItem(position), position, getItemCount());
            }
        }
    }


    private void registerItem(SalableMarketingListItem item) {
        ServiceHub.register(item);
    }

    public class SearchProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView, priceView, combView, choiceView;
        public View lineView;

        public SearchProductViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            combView = itemView.findViewById(R.id.comb);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bindItem(SalableMarketingListItem item, int position, int total) {
            // The placeholder shows while the picture loads. dontAnimate drops the fade, so a
            // recycled row swaps its image at once.
            Glide.with(mContext).load(item.getSkuPic()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picView);
            nameView.setText(item.getPkgName());
            // A null price becomes empty text, so the builder never gets null.
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getMemPrice() == null ? "" : item.getMemPrice());
            // When the price contains ¥, the span shrinks the first character to 11 dip. For
            // "¥199" that is the ¥, and the digits keep the layout size.
            if (!TextUtils.isEmpty(item.getMemPrice()) && item.getMemPrice().contains("¥")) {
                builder.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(builder);
            // Holders are recycled, so the label is cleared for other types; otherwise a reused
            // row would keep "服务套餐" from an earlier item.
            if ("2".equals(item.getStkType())) {
                combView.setText("服务套餐");
            } else {
                combView.setText("");
            }

            // The listener is set again on every bind so it captures this row's item and not one
            // left from an earlier bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerItem(item);
                }
            });
            // The separator is hidden only under the last row: with total 5, position 4 hides it
            // and positions 0 to 3 show it. It is set back to VISIBLE on other rows because
            // recycled holders keep the old state.
            if (position == total - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
