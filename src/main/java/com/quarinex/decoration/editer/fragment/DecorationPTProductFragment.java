/*
 * Shows PTProductInfo items in a pull-to-refresh recycler list. The presenter holds the keyword,
 * category id and brand id filters, and onRefresh applies them. Category and brand are picked in
 * dialogs. The onEventMainThread overloads take CategoryHolder, CategoryInfoHolder and
 * BrandListHolder objects; they update the labels and the presenter's filters, then refresh. The
 * fragment calls ServiceHub.release(this) when its view is created and ServiceHub.delete(this) in
 * onDestroy. Selecting works by toggling a row's select flag and rebuilding selectList from all
 * rows. getSelectList converts the chosen items into new ProductInfo objects.
 */
package com.quarinex.decoration.editer.fragment;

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
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.BrandListHolder;
import decoration.model.CategoryHolder;
import decoration.model.CategoryInfoHolder;
import decoration.model.LastCategoryListHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.dialog.SelectBrandDialog;
import com.quarinex.decoration.editer.dialog.SelectCategoryDialog;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationPTProductContract;
import com.quarinex.decoration.editer.presenter.DecorationPTProductPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core2.ServiceHub;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class DecorationPTProductFragment extends BaseRecyclerRefreshFragment<DecorationPTProductContract.View, DecorationPTProductPresenter, PTProductResponse.PTProductInfo> implements DecorationPTProductContract.View {
    /**
     * Category label. It shows the chosen category's name, or a default text when a CategoryHolder
     * arrives without info.
     */
    @BindView(R2.id.pinglei)
    public TextView tvPinglei;
    /**
     * Brand label. It shows the chosen brand's name, or a default text when a BrandListHolder
     * arrives without info.
     */
    @BindView(R2.id.pingpai)
    public TextView tvPingpai;
    @BindView(R2.id.edit_product_keys_word)
    public EditText editProductKeysWord;
    @BindView(R2.id.tv_product_search)
    public TextView tvProductSearch;
    @BindView(R2.id.iv_clear)
    public ImageView ivClear;
    /**
     * Made visible by getDataSuccess and GONE by getDataFailed.
     */
    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Kept so that showCategoryList can tell whether a category dialog is already open.
     */
    public SelectCategoryDialog categoryDialog;
    public SelectBrandDialog brandDialog;
    public DecorationProductAddActivity2.SelectionListener onProductChooseListener;
    public List<PTProductResponse.PTProductInfo> selectList = new ArrayList<>();
    /**
     * Brand cache, filled by showBrandList or by a BrandListHolder; while it is non-empty, a brand
     * tap opens the dialog without a new request.
     */
    public ArrayList<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_add_pt_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);

        // Throttled to one accepted click per 1500 ms window.
        RxView.clicks(tvProductSearch).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SearchData();
            }
        });

        editProductKeysWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchData();
                }
                // Returning false lets the editor's default handling run after the search.
                return false;
            }
        });

        RxView.clicks(ivClear).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> clearSearch());


        editProductKeysWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // INVISIBLE keeps the icon's layout space while the box is empty.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(tvPinglei).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Requests categories with an empty id, whereas CategoryInfoHolder events pass the
                // navId of a chosen category.
                mPresenter.getCategoryList("");
            }
        });
        RxView.clicks(tvPingpai).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // On the first tap the presenter fetches brands and showBrandList opens the
                // dialog; later taps reuse the cached list.
                if (brands == null || brands.isEmpty()) {
                    mPresenter.getBrandList();
                } else {
                    SelectBrandDialog.newInstance(brands).show(getFragmentManager(), "");
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        // The ServiceHub entry is deleted before the base class tears the fragment down.
        ServiceHub.delete(this);
        super.onDestroy();

    }


    private void clearSearch() {
        // Setting empty text fires afterTextChanged, which hides the clear icon, before SearchData
        // runs.
        editProductKeysWord.setText("");
        SearchData();
    }

    @Override
    public DecorationPTProductPresenter createPresenter() {
        // Also assigns mPresenter directly, so it is set as soon as this method returns.
        mPresenter = new DecorationPTProductPresenter();
        return mPresenter;
    }

    /**
     * Unlike a row toggle, this keeps selectList as it is and re-reports its current size. For
     * example, with 2 rows selected, the listener receives 2 again before the refresh.
     */
    public void SearchData() {

        if (onProductChooseListener != null) {
            onProductChooseListener.onSelectionChanged(selectList.size());
        }

        KeyboardUtils.hideSoftInput(editProductKeysWord);

        // The presenter key is set before onRefresh so the refresh uses the text in the box; the
        // text is passed as typed, without trimming.
        if (TextUtils.isEmpty(editProductKeysWord.getText().toString())) {
            mPresenter.setKey("");
        } else {
            mPresenter.setKey(editProductKeysWord.getText().toString());
        }
        mPresenter.onRefresh();

    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PTProductAdapter(mContext);
    }

    @Override
    public void getDataSuccess() {
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCategoryListFailed() {

    }

    @Override
    public void getDataFailed() {
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBrandList(ArrayList<ProductBrandResponse.ProductBrand> brandList) {
        // Caches the list so that later brand taps open the dialog without asking the presenter
        // again.
        brands = brandList;
        SelectBrandDialog.newInstance(brandList).show(getFragmentManager(), "");
    }


    @Override
    public void showCategoryList(ArrayList<ProductCategoryInfo> categoryInfos) {

        if (categoryDialog != null && categoryDialog.isVisible()) {
            // dialog already open: hand it the next category level
            LastCategoryListHolder lastCategoryListHolder = new LastCategoryListHolder();
            lastCategoryListHolder.setLastList(categoryInfos);
            ServiceHub.register(lastCategoryListHolder);
        } else {
            // Also reached once the earlier dialog is dismissed, since isVisible is then false, so
            // a new dialog replaces it.
            categoryDialog = SelectCategoryDialog.newInstance(categoryInfos);
            categoryDialog.show(getFragmentManager(), "");
        }

    }

    @Override
    public void showError(String msg) {

    }

    public class PTProductAdapter extends AbsAdapter<PTProductResponse.PTProductInfo> {

        public Context context;

        public PTProductAdapter(Context context) {
            this.context = context;
        }

        /**
         * Each position has its own view type, so holders are only reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            // one view type per position
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PTProductViewHolder vh = (PTProductViewHolder) holder;
            PTProductResponse.PTProductInfo product = (PTProductResponse.PTProductInfo) getItem(position);
            if (product.isSelect()) {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }

            // Uses setData2 for PTProductInfo rows.
            vh.productView.setData2(product);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    product.setSelect(!product.isSelect());

                    // Rebinds the row so that its toggle image follows the new select flag.
                    notifyItemChanged(position);

                    // The selection is rebuilt from the whole list, so it keeps list order and has
                    // no duplicates.
                    refreshSelection(PTProductAdapter.this.getDataList());

                }
            });

        }
    }

    public class PTProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView toggleView;
        public EditProductView productView;

        public PTProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleView = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    /**
     * Refills selectList from the rows whose select flag is set, then reports the count, which is
     * 0 when none are set.
     */
    private void refreshSelection(List<PTProductResponse.PTProductInfo> productList) {

        selectList.clear();
        for (PTProductResponse.PTProductInfo product : productList) {
            if (product.isSelect()) {
                selectList.add(product);
            }
        }
        if (onProductChooseListener != null) {
            onProductChooseListener.onSelectionChanged(selectList.size());
        }
    }

    /**
     * Builds a new list of new ProductInfo objects on each call, so changes to them do not reach
     * selectList. Each copy takes the name, id, picture url and refer price, gets the commission
     * as its profit, is marked selected and gets source 1L. An empty selection gives an empty
     * list.
     */
    public ArrayList<ProductInfo> getSelectList() {
        ArrayList<ProductInfo> list = new ArrayList<>();

        for (PTProductResponse.PTProductInfo productinfo : selectList) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuName(productinfo.getSkuName());
            productInfo.setSkuId(productinfo.getSkuId());
            productInfo.setSkuPicUrl(productinfo.getPicUrl());
            productInfo.setSkuReferPrice(productinfo.getReferPrice());
            productInfo.setSelected(true);
            productInfo.setSource(1L);
            productInfo.setProfit(productinfo.getCommission());
            list.add(productInfo);

        }
        return list;
    }

    public DecorationProductAddActivity2.SelectionListener getOnProductChooseListenerListener() {
        return onProductChooseListener;
    }

    public void setOnProductChooseListenerListener(DecorationProductAddActivity2.SelectionListener onProductChooseListener) {
        this.onProductChooseListener = onProductChooseListener;
    }


    /**
     * A null holder is ignored. Info present sets the label and category id; no info restores the
     * default label and an empty id. The list is refreshed in both cases.
     */
    public void onEventMainThread(CategoryHolder categoryHolder) {
        if (null == categoryHolder) {
            return;
        }
        if (categoryHolder.getInfo() != null) {
            tvPinglei.setText(categoryHolder.getInfo().getName());
            mPresenter.setCategoryId(categoryHolder.getInfo().getNavId());
        } else {
            tvPinglei.setText("选择品类");
            mPresenter.setCategoryId("");
        }
        mPresenter.onRefresh();


    }

    public void onEventMainThread(CategoryInfoHolder categoryInfoHolder) {
        if (null == categoryInfoHolder) {
            return;
        }
        // Requests the next category level for the chosen navId; while the dialog is visible,
        // showCategoryList hands that list on as a LastCategoryListHolder.
        mPresenter.getCategoryList(categoryInfoHolder.getInfo().getNavId());
    }

    public void onEventMainThread(BrandListHolder brandListHolder) {
        if (null == brandListHolder) {
            return;
        }
        if (brandListHolder.getInfo() != null) {
            tvPingpai.setText(brandListHolder.getInfo().getBrandName());
            mPresenter.setBrandId(brandListHolder.getInfo().getBrandId());
        } else {
            tvPingpai.setText("选择品牌");
            mPresenter.setBrandId("");
        }
        // The cache is replaced only by a non-null list, so a holder without one keeps the earlier
        // brands.
        if (brandListHolder.getAllList() != null) {
            brands = brandListHolder.getAllList();
        }
        // Refreshes after every non-null brand event, whether a brand was set or cleared.
        mPresenter.onRefresh();
    }

}
