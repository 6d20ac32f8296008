/*
 * Screen that lists products from the presenter and lets the user pick one whose sale state is to
 * be changed. Opening arguments, such as the poolId and storeIds sent by the pool edit screen,
 * reach the presenter through setBundle. Tapping a row clears every other selection, marks that
 * row and rebuilds selectedProducts, which drives the confirm button's enabled state and count
 * text; confirm sends that list to toggleSaleState. When the presenter reports success through
 * onSaleStateUpdated a confirmation dialog appears, and showLoading resets the selection and the
 * button.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductToogleSaleStateContract;
import com.quarinex.decoration.editer.presenter.DecorationProductToogleSaleStatePresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import app.common3.TitleBarHelper;
import app.dialog.listener.DialogActionListener;
import statusbar.StatusBarHelper;
import router.RoutePath;
import ui.scroll.DensityUtils;

@RoutePath(path = "decoration_toggle_sale_stat")
public class DecorationProductToogleSaleStatectivity
        extends BaseRecyclerRefreshActivity<DecorationProductToogleSaleStateContract.View, DecorationProductToogleSaleStatePresenter, ProductInfo>
        implements DecorationProductToogleSaleStateContract.View {

    @BindView(R2.id.confirm)
    public TextView confirm;

    /**
     * Rebuilt from the products' selected flags by refreshConfirmButton and emptied by
     * showLoading; this is the list sent when confirm is tapped.
     */
    public List<ProductInfo> selectedProducts = new ArrayList<>();

    @Override
    public DecorationProductToogleSaleStatePresenter createPresenter() {
        return new DecorationProductToogleSaleStatePresenter();
    }

    @Override
    public void onSaleStateUpdated() {
        // The message says the products were listed and the change takes about a minute; both
        // listener callbacks are empty, so closing the dialog triggers nothing further.
        BaseConfirmDialog.ofFullOptions("商品上架成功，会有一分钟左右延迟，无需重复操作", false, false,
                "", "确定", new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ProductAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_toogle_sale_state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableLoadMore(false);
        // The intent extras, such as poolId and storeIds from the pool edit screen, go to the
        // presenter here.
        mPresenter.setBundle(getIntent().getExtras());
        // Rows are separated by a 5 dp divider, converted to pixels, in the material background
        // colour.
        getRvContent().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dpToPxGlobal(5.0F), mContext.getResources().getColor(R.color.material_bg)));
        StatusBarHelper.setStatusBar(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "商品上架", null, true);
        // Stays disabled until a row is selected; refreshConfirmButton enables it.
        confirm.setEnabled(false);
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // in the process, not just this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in setRecyclerAdapter.
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Bound to the confirm view's click by the binding class; sends the current selection, which
     * holds at most one product.
     */
    @OnClick(R2.id.confirm)
    public void selectFinish() {
        ((DecorationProductToogleSaleStatePresenter) mPresenter).toggleSaleState(selectedProducts);

    }

    /**
     * Holder for one row: the selection icon and the view that renders the ProductInfo.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView toggleView;
        public EditProductView productView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleView = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    public class ProductAdapter extends AbsAdapter<ProductInfo> {

        public Context context;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returning the position as the view type gives every row its own type, so RecyclerView
         * never reuses a holder made for one position at another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductViewHolder vh = (ProductViewHolder) holder;
            ProductInfo product = getItem(position);

            // The icon follows the selected flag stored on ProductInfo itself, so the selection
            // survives rebinding.
            if (product.isSelected()) {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                vh.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }

            vh.productView.setData(product);
            // A fresh listener is set on every bind and captures this row's product.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedProducts.clear();
                    // All items are unselected first, so when product is one of them the flip
                    // below always leaves it selected: selection is single, and tapping a selected
                    // row keeps it selected.
                    for (ProductInfo productInfo : getDataList()) {
                        productInfo.setSelected(false);
                    }

                    product.setSelected(!product.isSelected());

                    // Rebuilds selectedProducts and the button from the flags, then
                    // notifyDataSetChanged redraws every row's icon.
                    refreshConfirmButton(getDataList());

                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Example: with one flagged product the button is enabled and the count text receives 1; with
     * none it is disabled and shows the plain label.
     */
    private void refreshConfirmButton(List<ProductInfo> products) {
        selectedProducts.clear();
        for (ProductInfo pi : products) {
            if (pi.isSelected()) {
                selectedProducts.add(pi);
            }
        }
        if (selectedProducts == null || selectedProducts.isEmpty()) {
            confirm.setEnabled(false);
            confirm.setText(R.string.decoration_edit_product_toogle_sale_state);
        } else {
            confirm.setEnabled(true);
            confirm.setText(getResources().getString(R.string.decoration_edit_product_toogle_sale_state_num, selectedProducts.size()));
        }
    }

    public RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
        // Only full data set changes update the confirm button: shown with at least one item, gone
        // for an empty list.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                confirm.setVisibility(
                        getRecyclerAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE
                );
            }
        };
        getRecyclerAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Each load empties the selection and resets the button to its disabled plain label; the
     * products' own selected flags are not changed here.
     */
    @Override
    public void showLoading() {
        selectedProducts.clear();
        confirm.setEnabled(false);
        confirm.setText(R.string.decoration_edit_product_toogle_sale_state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer comes from the key_refer_url extra, or is null when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity",
                "com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
