/*
 * Shows a searchable, refreshable list of products in which the user taps rows to toggle a
 * selection, then hands the chosen products on through ServiceHub and finishes with RESULT_OK. The
 * base refresh activity obtains ProductAdapter from createRecyclerAdapter and installs it in
 * setRecyclerAdapter, where an observer ties the confirm button's visibility to whether the list
 * has rows. Each row tap flips that item's selected flag and rebuilds selectedList from the whole
 * data list, which also sets the confirm button's enabled state and count label. Every search
 * trigger (the search button, the keyboard's search key and the clear icon) hides the keyboard,
 * shows a loading indicator and asks the presenter to refresh, and the presenter can read the
 * query through getKeyWords.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductEditContract;
import com.quarinex.decoration.editer.presenter.DecorationProductEditPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.decoration.ToolsPresenter;
import decoration.model.ProductSelectionHolder;
import router.RoutePath;
import ui.scroll.DensityUtils;
import statusbar.StatusBarHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RoutePath(path = "decoration_add_product")
public class DecorationProductAddActivity extends BaseRecyclerRefreshActivity<DecorationProductEditContract.View, DecorationProductEditPresenter, ProductInfo> implements DecorationProductEditContract.View {

    @BindView(3381)
    public TextView confirm;
    @BindView(3454)
    public EditText editProductKeysWord;
    @BindView(3663)
    public ImageView ivClear;
    @BindView(4679)
    public TextView tvProductSearch;

    /**
     * Holds the selected products in data-list order. updateSelectedProducts rebuilds it from
     * scratch on every tap, and selectFinish hands this same list object to
     * ProductSelectionHolder.
     */
    public List<ProductInfo> selectedList = new ArrayList<>();

    /**
     * Created in setRecyclerAdapter and unregistered in onDestroy; it stays null until the base
     * class installs the adapter.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws a 5dp gap in the material_bg colour between rows of the vertical list, converted
        // to pixels for the current screen density.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dpToPxGlobal(5.0F), mContext.getResources().getColor(R.color.material_bg));
        getRvContent().addItemDecoration(recycleViewDivider);
        StatusBarHelper.setStatusBarWithAlpha(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this,"添加商品",null,true);

        // Nothing is selected yet, so confirm starts disabled until updateSelectedProducts enables
        // it. The footer text set below is a static field, so it applies to every ClassicsFooter
        // in the process.
        confirm.setEnabled(false);
        // Footer text shown when the list has no more data
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst passes the first click and drops any others for 1500 ms. Taps at 0 ms and
        // 800 ms start one search, and a tap at 1600 ms starts another.
        RxView.clicks(tvProductSearch).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                refreshSearch();
            }
        });

        editProductKeysWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshSearch();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search is started.
                return false;
            }
        });

        RxView.clicks(ivClear).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clearKeywordAndSearch();
            }
        });

        editProductKeysWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE hides the clear icon but keeps its space in the layout, unlike GONE.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(findViewById(R.id.tv_productmanage)).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each accepted tap builds a new ToolsPresenter on this activity's presenter view
                // and asks it to load the goods menu.
                ToolsPresenter toolsPresenter = new ToolsPresenter(mPresenter.getView());
                toolsPresenter.loadMyGoodsMenu();
            }
        });
    }

    /**
     * The text is emptied first, so the refresh that follows runs with an empty keyword. The
     * TextWatcher also hides the clear icon as a result.
     */
    private void clearKeywordAndSearch() {
        editProductKeysWord.setText("");
        refreshSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where no adapter was installed. Removing the observer stops the adapter
        // from calling back into this destroyed activity.
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @OnClick(3381)
    public void selectFinish() {
        // setResult below sends no data Intent, so the only copy of the selection handed on is
        // this holder registered with ServiceHub.
        ProductSelectionHolder productSelectionHolder = new ProductSelectionHolder();
        productSelectionHolder.setList(selectedList);
        ServiceHub.register(productSelectionHolder);

        setResult(RESULT_OK);
        finishActivity();
    }


    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ProductAdapter(mContext);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
        // Only onChanged is overridden, so visibility follows full data-set changes and not the
        // notifyItemChanged calls made by row taps. With zero rows the confirm button is GONE.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                confirm.setVisibility(getRecyclerAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        getRecyclerAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public DecorationProductEditPresenter createPresenter() {
        return new DecorationProductEditPresenter();
    }

    @Override
    public String getKeyWords() {
        // Returns the field text exactly as typed, with no trimming; after clearKeywordAndSearch
        // it is the empty string.
        return editProductKeysWord.getText().toString();
    }

    public class ProductAdapter extends AbsAdapter<ProductInfo> {
        public Context context;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView only gives a
         * recycled holder back to a row at the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            final ProductInfo product = getItem(position);
            if (product.isSelected()) {
                viewHolder.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                viewHolder.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }
            viewHolder.productView.setData(product);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the item itself, redraws only this row, then recomputes
                    // the whole selection. In a list of three where rows 1 and 2 end up selected,
                    // selectedList holds those two in list order and the label shows the count 2.
                    product.setSelected(!product.isSelected());
                    notifyItemChanged(position);

                    updateSelectedProducts(getDataList());
                }
            });
        }
    }

    /**
     * Rescans the whole list instead of adding or removing one item, so after each call
     * selectedList matches the flags in dataList. An empty result disables confirm and restores
     * the plain label; otherwise the label is formatted with the count.
     */
    private void updateSelectedProducts(List<ProductInfo> dataList) {
        selectedList.clear();
        for (ProductInfo data : dataList) {
            if (data.isSelected()) {
                selectedList.add(data);
            }
        }
        if (selectedList == null || selectedList.isEmpty()) {
            confirm.setEnabled(false);
            confirm.setText(R.string.decoration_edit_confirm);
        } else {
            confirm.setEnabled(true);
            confirm.setText(getResources().getString(R.string.decoration_edit_confirm_num, selectedList.size()));
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView toggleView;
        public EditProductView productView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleView = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    /**
     * Shared by all three search triggers: the keyboard is hidden and the loading indicator shown
     * before the presenter's refresh begins.
     */
    private void refreshSearch() {
        KeyboardUtils.hideSoftInput(editProductKeysWord);
        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = null;
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_refer_url");
        }
        // Reports entry into onResume to Monitor with this activity's class name and the
        // key_refer_url extra. That extra is null when the intent or the extra is missing.
        Monitor.onMonitorEnter(DecorationProductAddActivity.this, "com.quarinex.decoration.editer.activity.DecorationProductAddActivity", "com.quarinex.decoration.editer.activity.DecorationProductAddActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, url);
    }
}
