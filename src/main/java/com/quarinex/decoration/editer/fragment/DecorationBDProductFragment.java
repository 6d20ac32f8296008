/*
 * Shows products in a pull-to-refresh recycler list. The presenter loads the rows in onRefresh,
 * filtered by the keyword that getKeyWords reads from the search box. The search button, the
 * keyboard's search action and the clear icon all lead to searchProducts. It empties the
 * selection, reports zero to the listener, hides the keyboard, shows a loading indicator and
 * refreshes. Tapping a row flips that product's selected flag, then selectList is rebuilt from the
 * adapter's whole data list and the new count is reported. The commit button builds a
 * ToolsPresenter on the presenter's view and loads a goods menu.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationBDProductContract;
import com.quarinex.decoration.editer.presenter.DecorationBDProductPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.decoration.ToolsPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class DecorationBDProductFragment extends BaseRecyclerRefreshFragment<DecorationBDProductContract.View, DecorationBDProductPresenter, ProductInfo> implements DecorationBDProductContract.View {
    @BindView(R2.id.edit_product_keys_word)
    public EditText editProductKeysWord;
    @BindView(R2.id.tv_product_search)
    public TextView tvProductSearch;
    @BindView(R2.id.tv_productmanage)
    public TextView tvCommit;
    @BindView(R2.id.iv_clear)
    public ImageView ivClear;

    /**
     * Receives the count of selected products after every search and every row toggle; it may be
     * null, so each call site checks it first.
     */
    public DecorationProductAddActivity2.SelectionListener onProductChooseListener;
    /**
     * Holds the products whose selected flag is set, in adapter order; getSelectList hands out
     * this same list object.
     */
    public List<ProductInfo> selectList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_add_bd_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; binding has to follow, because the views it
        // looks up must already exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // only this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";


        // throttleFirst passes the first click in each 1500 ms window and drops the rest, so a
        // double tap starts only one search.
        RxView.clicks(tvProductSearch).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> searchProducts());
        editProductKeysWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchProducts();
                }
                // Returning false lets the editor's default handling run as well, even after a
                // search was started.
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

                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as text comes and goes.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new ToolsPresenter is built for each accepted click, on top of this fragment's
                // presenter view.
                new ToolsPresenter(mPresenter.getView()).loadMyGoodsMenu();
            }
        });

        return view;
    }

    private void clearSearch() {
        // Setting empty text fires afterTextChanged, which hides the clear icon, and then the
        // search runs with an empty keyword.
        editProductKeysWord.setText("");
        searchProducts();
    }

    private void searchProducts() {

        // A search replaces the rows, so earlier choices are dropped and the listener receives 0.
        selectList.clear();

        if (onProductChooseListener != null) {
            onProductChooseListener.onSelectionChanged(selectList.size());
        }

        KeyboardUtils.hideSoftInput(editProductKeysWord);

        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public DecorationBDProductPresenter createPresenter() {
        return new DecorationBDProductPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new BDProductAdapter(mContext);
    }

    @Override
    public String getKeyWords() {

        return editProductKeysWord.getText().toString();
    }

    /**
     * Binds ProductInfo rows, each showing a choose-on or choose-off toggle image next to an
     * EditProductView.
     */
    public class BDProductAdapter extends AbsAdapter<ProductInfo> {

        public Context context;

        public BDProductAdapter(Context context) {
            this.context = context;
        }

        /**
         * Because every position has its own view type, RecyclerView only reuses a holder for the
         * same position it was made for.
         */
        @Override
        public int getItemViewType(int position) {
            // one view type per position
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BDProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BDProductViewHolder vh = (BDProductViewHolder) holder;
            ProductInfo product = (ProductInfo) getItem(position);

            // The toggle image is set from the product's flag on every bind, so a rebind always
            // matches the data.
            if (product.isSelected()) {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }

            vh.productView.setData(product);

            // The listener is replaced on each bind and captures this row's product and position.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    product.setSelected(!product.isSelected());

                    // notifyItemChanged rebinds the row so that its toggle image shows the new
                    // flag.
                    notifyItemChanged(position);

                    // The selection is rebuilt from the full list instead of adding or removing
                    // one item, so it keeps list order and holds no duplicates. For example, with
                    // rows A, B and C, tapping C and then A gives [A, C] and the listener receives
                    // 2.
                    refreshSelection(BDProductAdapter.this.getDataList());

                }
            });

        }
    }

    public class BDProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView toggleView;
        public EditProductView productView;

        public BDProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleView = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    /**
     * Clears selectList and refills it with every product whose flag is set. An empty list gives a
     * count of 0.
     */
    private void refreshSelection(List<ProductInfo> productList) {

        selectList.clear();
        for (ProductInfo product : productList) {
            if (product.isSelected()) {
                selectList.add(product);
            }
        }
        if (onProductChooseListener != null) {
            onProductChooseListener.onSelectionChanged(selectList.size());
        }
    }

    public DecorationProductAddActivity2.SelectionListener getOnProductChooseListenerListener() {
        return onProductChooseListener;
    }

    public void setOnProductChooseListenerListener(DecorationProductAddActivity2.SelectionListener onProductChooseListener) {
        this.onProductChooseListener = onProductChooseListener;
    }

    public List<ProductInfo> getSelectList() {
        return selectList;
    }
}
