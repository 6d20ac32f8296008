/*
 * Product-search screen: the query typed into searchEdit goes to MarketingSearchPresenter when the
 * button is tapped or Enter is pressed, and results come back through the
 * MarketingSearchContract.View methods. getDataSuccess and getDataFailed show or hide the result
 * list. SearchProductAdapter draws each result with picture, name, price and a combo marker.
 * Tapping a row whose comb flag is "1" requests goods details, which showProductDetail presents as
 * a confirmation dialog of sub-SKUs. Tapping a plain row, or confirming that dialog, hands the
 * product back to the caller and closes the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.ProductSelectionHolder;
import statusbar.StatusBarHelper;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import app.core2.ServiceHub;
import com.bumptech.glide.Glide;
import app.common3.TitleBarHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import router.RoutePath;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.presenter.MarketingSearchContract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchPresenter;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@RoutePath(path = "decoration_search_product")
public class MarketingSearchActivity extends BaseRecyclerRefreshActivity<MarketingSearchContract.View, MarketingSearchPresenter, ProductInfo> implements MarketingSearchContract.View {
    @BindView(4252)
    public TextView search;
    @BindView(4257)
    public EditText searchEdit;
    @BindView(4409)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Static forwarder that lets the adapter's row listener reach the private requestCombDetail.
     */
    public static void dispatchCombDetail(MarketingSearchActivity marketingSearchActivity, ProductInfo productInfo) {
        marketingSearchActivity.requestCombDetail(productInfo);
    }

    /**
     * Static forwarder used by the row listener and by the combo dialog's confirm listener to
     * reach the private returnProductResult.
     */
    public static void dispatchProductResult(MarketingSearchActivity marketingSearchActivity, ProductInfo productInfo) {
        marketingSearchActivity.returnProductResult(productInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_marketing_search;
    }

    @Override
    public void showProductDetail(final ProductInfo productInfo, GoodsDetails.ResultBean resultBean) {
        // The confirm listener returns the originally tapped combo productInfo, not one of its
        // sub-SKUs.
        CombProductConfirmDialog.newInstance(resultBean.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketingSearchActivity.dispatchProductResult(MarketingSearchActivity.this, productInfo);
            }
        }).show(getSupportFragmentManager(), "comb_product_confirm_dialog");
    }

    @OnClick({4252})
    public void SearchData() {
        // Whitespace is trimmed first, so input made only of spaces counts as empty and shows a
        // toast instead of starting a search.
        String trim = this.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            ((MarketingSearchPresenter) this.mPresenter).search(trim);
        } else {
            ToastUtil.showToast(this, "查询内容为空");
        }
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new SearchProductAdapter(this.mContext);
    }

    @Override
    public void getDataFailed() {
        // 8 is View.GONE, so the list disappears and gives up its space when loading fails.
        this.smartRefreshLayout.setVisibility(8);
    }

    @Override
    public void getDataSuccess() {
        // 0 is View.VISIBLE, which restores a list hidden by getDataFailed.
        this.smartRefreshLayout.setVisibility(0);
    }

    @Override
    public MarketingSearchPresenter createPresenter() {
        return new MarketingSearchPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setStatusBarColor(this, getTitleBarLayout(), R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(getTitleBarLayout(), this, "导入商品库信息", null, true);
        this.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key code 66 (Enter) with action 0 (ACTION_DOWN) searches, so the matching
                // key-up does not start a second search.
                if (i != 66 || keyEvent.getAction() != 0) {
                    return false;
                }
                ((InputMethodManager) MarketingSearchActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(MarketingSearchActivity.this.getCurrentFocus().getWindowToken(), 2);
                MarketingSearchActivity.this.SearchData();
                // Returning false leaves the key event unconsumed, so the EditText's own handling
                // still runs after the search.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume; it is null when there is no intent or no key_refer_url extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.MarketingSearchActivity", "com.quarinex.decoration.marketing.activity.MarketingSearchActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }

    private void returnProductResult(ProductInfo productInfo) {
        Intent intent = new Intent();
        // Only the picture URL travels in the result intent. The full ProductInfo is handed over
        // through a ProductSelectionHolder registered with ServiceHub, and -1 below is RESULT_OK.
        intent.putExtra("cover", productInfo.getSkuPicUrl());
        setResult(-1, intent);
        ProductSelectionHolder productSelectionHolder = new ProductSelectionHolder();
        productSelectionHolder.setInfo(productInfo);
        ServiceHub.register(productSelectionHolder);
        finishActivity();
    }

    private void requestCombDetail(ProductInfo productInfo) {
        ((MarketingSearchPresenter) this.mPresenter).loadGoodsDetails(productInfo);
    }

    /**
     * Binds each ProductInfo row and decides, on tap, whether the product needs a combo
     * confirmation or can be returned directly.
     */
    public class SearchProductAdapter extends AbsAdapter<ProductInfo> {
        public Context context;

        public SearchProductAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            final ProductInfo productInfo = (ProductInfo) getItem(i);
            // Shows a placeholder until the picture loads and skips the fade-in.
            // DiskCacheStrategy.RESULT caches the transformed image rather than the source.
            Glide.with(this.context).load(productInfo.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(productViewHolder.picView);
            productViewHolder.nameView.setText(productInfo.getSkuName());
            productViewHolder.priceView.setText("¥" + NumberFormatUtils.fenToYuan(productInfo.getSkuReferPrice()));
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product is fetched again at click time, using the position captured when
                    // the row was bound.
                    ProductInfo productInfo = (ProductInfo) SearchProductAdapter.this.getItem(i);
                    // Only the exact string "1" marks a combo; null or any other value is handled
                    // as a plain product.
                    if ("1".equals(productInfo.getComb())) {
                        MarketingSearchActivity.dispatchCombDetail(MarketingSearchActivity.this, productInfo);
                    } else {
                        MarketingSearchActivity.dispatchProductResult(MarketingSearchActivity.this, productInfo);
                    }
                }
            });
            if ("1".equals(productInfo.getComb())) {
                productViewHolder.combView.setVisibility(0);
            } else {
                // 4 is View.INVISIBLE, so for plain products the combo marker keeps its layout
                // space.
                productViewHolder.combView.setVisibility(4);
            }
            // The divider is hidden only on the last row. With three results, position 2 hides it
            // and positions 0 and 1 show it.
            if (i == getDataList().size() - 1) {
                productViewHolder.lineView.setVisibility(8);
            } else {
                productViewHolder.lineView.setVisibility(0);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent but not attached, so layout params come from viewGroup
            // and RecyclerView attaches the row itself.
            return new ProductViewHolder(LayoutInflater.from(this.context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, viewGroup, false));
        }
    }

    /**
     * Looks up the row's subviews once per inflated row, so binding needs no further findViewById
     * calls.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView choiceView;
        public TextView combView;
        public TextView nameView;
        public View lineView;
        public TextView priceView;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            this.picView = (ImageView) view.findViewById(R.id.pic);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.priceView = (TextView) view.findViewById(R.id.price);
            this.combView = (TextView) view.findViewById(R.id.comb);
            this.choiceView = (TextView) view.findViewById(R.id.choice);
            this.lineView = view.findViewById(R.id.line);
        }
    }
}
