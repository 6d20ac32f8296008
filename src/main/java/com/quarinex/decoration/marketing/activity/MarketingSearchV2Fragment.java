/*
 * Runs a product search screen. Pressing Enter in the search field, or clearing it, sends the
 * trimmed text to MarketingSearchV2Presenter, and the presenter's getDataSuccess/getDataFailed
 * callbacks show or hide the refresh layout. SearchAdapter holds a mixed list of objects and picks
 * one of six view holders from each item's class. Tapping a row passes a product or event to
 * ServiceHub.register. Combination products first go to the presenter's loadCombProductDetails and
 * are posted only after the showProductDetail confirm dialog is accepted. Collapsible product rows
 * share a collapse flag that toggleCollapse flips on every CollapseProductItem before redrawing
 * the list.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.CollapseOperationItem;
import com.quarinex.decoration.marketing.model.CollapseProductItem;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.TipsModel;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV2Contract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV2Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.NumberFormatUtils;
import app.core2.ServiceHub;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import decoration.model2.ImportProductEvent;
import decoration.model2.ProductDetailHolder;

/**
 * Acts as the presenter's view contract. The bound view fields below are null until
 * ButterKnife.bind runs in onCreateView.
 */
public class MarketingSearchV2Fragment extends BaseRecyclerRefreshFragment<MarketingSearchV2Contract.View, MarketingSearchV2Presenter, Object> implements MarketingSearchV2Contract.View {

    @BindView(3176)
    public LinearLayout addProduct;
    /**
     * Source of the search key; both the Enter-key listener and the text watcher read it through
     * SearchData.
     */
    @BindView(4257)
    public EditText searchEdit;
    /**
     * Whole result area; it is hidden when a load fails and shown again on the next success.
     */
    @BindView(4409)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public MarketingSearchV2Presenter createPresenter() {
        // Assigns mPresenter here as well as returning it, and hands over the fragment arguments
        // before anything else uses the presenter.
        mPresenter = new MarketingSearchV2Presenter();
        mPresenter.setBundle(getArguments());
        return mPresenter;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new SearchAdapter(mContext);
    }

    @Override
    public void getDataFailed() {
        // Hides the entire refresh layout, including any old rows, rather than clearing the
        // adapter.
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess() {
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search_v2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the listeners below are attached, because searchEdit stays null until
        // binding.
        ButterKnife.bind(this,view);

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only to ACTION_DOWN, so one Enter press (down plus up) triggers a single
                // search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    SearchData();
                }
                // Returning false leaves the key event unconsumed, so the EditText and other
                // handlers still receive it.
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
                // Only an empty field triggers a search, which re-runs the query with an empty key
                // when the user clears the text. Typing by itself never searches.
                if(TextUtils.isEmpty(editable.toString())){
                    SearchData();
                }
            }
        });

        return view;
    }

    @Override
    public void showProductDetail(ProductInfo productInfo, GoodsDetails.ResultBean resultBean) {
        CombProductConfirmDialog.newInstance(resultBean.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postProductEvent(productInfo);
            }
        }).show(getFragmentManager(), "comb_product_confirm_dialog");
    }

    /**
     * Single-text row showing the tips message of a TipsModel item.
     */
    public class TipsHolder extends RecyclerView.ViewHolder {
        public TextView tipsText;

        public TipsHolder(View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_search_goods_tips);
        }

        public void setData(TipsModel data) {
            tipsText.setText(data.getTips());
        }
    }

    /**
     * Row for a product that can be hidden or shown by the collapse toggle.
     */
    public class CollapseProductHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public CollapseProductHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        /**
         * Fills the row from the item's ProductInfo and leaves the price blank. A tap posts the
         * product without closing the activity.
         */
        public void bind(CollapseProductItem data, int position, int size) {
            final ProductInfo productInfo = data.getProductInfo();
            Glide.with(mContext).load(productInfo.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picView);
            nameView.setText(productInfo.getSkuName());
            priceView.setText("");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postProductEvent(productInfo);
                }
            });
            // position and size refer to the whole adapter, not to a group. With 5 items, only
            // position 4 hides its divider.
            if (position == size - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // Shows the row when the item is not collapsed. After every toggle,
            // notifyDataSetChanged rebinds the row and this line reapplies the new state.
            setVisibility(!data.isCollapse());
        }

        /**
         * Setting GONE alone would still let the RecyclerView reserve layout space, so the params
         * are also zeroed. Expanding restores WRAP_CONTENT height and MATCH_PARENT width, and the
         * params are set again so the change takes effect.
         */
        public void setVisibility(boolean v) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (v) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                lp.height = 0;
                lp.width = 0;
            }
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * Row for a ProductDetailResponse.ResultBean result.
     */
    public class ProductResultHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public ProductResultHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        /**
         * Same divider rule as the other rows. Price text is cleared because this row shows none.
         */
        public void bind(final ProductDetailResponse.ResultBean bean, int position, int size) {
            Glide.with(mContext).load(bean.getSkuMainPic()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picView);
            nameView.setText(bean.getSkuName());
            priceView.setText("");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps the bean in a ProductDetailHolder before registering it, then closes
                    // the host. The cast requires the fragment to be hosted by
                    // MarketingSearchV3Activity; any other host throws ClassCastException on tap.
                    ProductDetailHolder productDetailHolder = new ProductDetailHolder();
                    productDetailHolder.setData(bean);
                    ServiceHub.register(productDetailHolder);
                    ((MarketingSearchV3Activity) getActivity()).closeActivity();
                }
            });
            if (position == size - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row that toggles the collapsible products. item keeps the last bound CollapseOperationItem
     * so the click listener, created once per holder, acts on the current data.
     */
    public class CollapseOperationHolder extends RecyclerView.ViewHolder {
        public TextView operationText;
        public ImageView statusIcon;
        public CollapseOperationItem item;

        public CollapseOperationHolder(View itemView) {
            super(itemView);
            operationText = itemView.findViewById(R.id.tv_collapse_operation);
            statusIcon = itemView.findViewById(R.id.iv_collapse_status);
            operationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips this row's own flag first so the next rebind picks the matching arrow
                    // icon. toggleCollapse then flips every CollapseProductItem and redraws.
                    item.setCollapse(!item.isCollapse());
                    toggleCollapse();
                }
            });
        }

        public void setData(CollapseOperationItem data) {
            item = data;
            // Shows the number of collapsible products that getLength reports on the item.
            operationText.setText(String.format("更多商品(%d)", data.getLength()));
            // A collapsed group shows the down icon and an expanded group the up icon.
            if (data.isCollapse()) {
                statusIcon.setImageResource(R.drawable.decoration_yingxiao_icon_product_collapse_down);
            } else {
                statusIcon.setImageResource(R.drawable.decoration_yingxiao_icon_product_collapse_up);
            }
        }
    }

    /**
     * Row for an ImportProductModel; the price slot holds a fixed label instead of a price.
     */
    public class ImportProductHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public ImportProductHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bind(final ImportProductModel data, int position, int size) {
            Glide.with(mContext).load(data.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picView);
            nameView.setText(data.getSkuName());
            priceView.setText("平台推荐商品");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Registers a new, empty ImportProductEvent with no data taken from the item,
                    // then closes the host. This relies on the same MarketingSearchV3Activity cast
                    // as ProductResultHolder.
                    ImportProductEvent event = new ImportProductEvent();
                    ServiceHub.register(event);
                    ((MarketingSearchV3Activity) getActivity()).closeActivity();
                }
            });
            if (position == size - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a ProductInfo that may be a combination product, marked by getComb() equal to "1".
     */
    public class CombProductHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public TextView combView;
        public View lineView;

        public CombProductHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            combView = itemView.findViewById(R.id.comb);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bind(final ProductInfo productInfo, int position, int size) {
            Glide.with(mContext).load(productInfo.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picView);
            nameView.setText(productInfo.getSkuName());
            // Builds the price text from NumberFormatUtils.fenToYuan of the refer price, prefixed
            // with "¥". If that returns "12.50", the text is "¥12.50".
            String price = "¥" + NumberFormatUtils.fenToYuan(productInfo.getSkuReferPrice());
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder((price));
            if (!TextUtils.isEmpty(spannableBuilder)) {
                // Sizes only the first character, the "¥", at 11dp (the true flag means
                // density-independent). The digits keep the TextView's own size.
                spannableBuilder.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(spannableBuilder);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Combination products go to the presenter to load their sub-SKUs, which leads
                    // to the confirm dialog. Other products post immediately without closing the
                    // screen.
                    if ("1".equals(productInfo.getComb())) {
                        //组合商品打开多商品选择界面
                        selectProduct(productInfo);
                    } else {
                        postProductEvent(productInfo);
                    }
                }
            });
            if ("1".equals(productInfo.getComb())) {
                combView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it
                // line up.
                combView.setVisibility(View.INVISIBLE);
            }
            if (position == size - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adapter over a heterogeneous Object list. Each item's class selects its view type, and the
     * type constants here pair onCreateViewHolder with onBindViewHolder.
     */
    public class SearchAdapter extends AbsAdapter<Object> {
        public final int typeTips = 1;
        public final int typeCollapseProduct = 2;
        public final int typeCollapseOperation = 3;
        public final int typeProduct = 4;
        public final int typeResult = 5;
        public final int typeImport = 6;
        public Context context;
        public LayoutInflater inflater;

        public SearchAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The class check decides the holder. A ProductInfo becomes a CombProductHolder row,
            // while a ProductInfo wrapped in CollapseProductItem becomes a collapsible row.
            Object item = getItem(position);
            if (item instanceof TipsModel) {
                return typeTips;
            } else if (item instanceof CollapseProductItem) {
                return typeCollapseProduct;
            } else if (item instanceof CollapseOperationItem) {
                return typeCollapseOperation;
            } else if (item instanceof ProductInfo) {
                return typeProduct;
            } else if (item instanceof ProductDetailResponse.ResultBean) {
                return typeResult;
            } else if (item instanceof ImportProductModel) {
                return typeImport;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each cast depends on getItemViewType and onCreateViewHolder using the same
            // type-to-holder mapping. Changing one without the other throws ClassCastException.
            switch (getItemViewType(position)) {
                case typeTips:
                    ((TipsHolder) holder).setData((TipsModel) getItem(position));
                    break;
                case typeCollapseProduct:
                    ((CollapseProductHolder) holder).bind((CollapseProductItem) getItem(position), position, getItemCount());
                    break;
                case typeProduct:
                    ((CombProductHolder) holder).bind((ProductInfo) getItem(position), position, getItemCount());
                    break;
                case typeCollapseOperation:
                    ((CollapseOperationHolder) holder).setData((CollapseOperationItem) getItem(position));
                    break;
                case typeResult:
                    ((ProductResultHolder) holder).bind((ProductDetailResponse.ResultBean) getItem(position), position, getItemCount());
                    break;
                case typeImport:
                    ((ImportProductHolder) holder).bind((ImportProductModel) getItem(position), position, getItemCount());
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case typeTips:
                    holder = new TipsHolder(inflater.inflate(R.layout.decoration_yingxiao_item_search_tips, parent, false));
                    break;
                case typeCollapseProduct:
                    // Collapsible, plain and result products share the same row layout. Only the
                    // holder class, and so the binding and click behaviour, differs.
                    holder = new CollapseProductHolder(inflater.inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false));
                    break;
                case typeCollapseOperation:
                    holder = new CollapseOperationHolder(inflater.inflate(R.layout.decoration_yinxiao_item_collapse_operation, parent, false));
                    break;
                case typeProduct:
                    holder = new CombProductHolder(LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false));
                    break;
                case typeResult:
                    holder = new ProductResultHolder(inflater.inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false));
                    break;
                case typeImport:
                    holder = new ImportProductHolder(LayoutInflater.from(context).inflate(R.layout.decoration_yinxiao_item_import_product, parent, false));
                    break;
            }
            return holder;
        }
    }

    /**
     * Posts the product directly; the host activity stays open.
     */
    private void postProductEvent(ProductInfo productInfo) {
        ServiceHub.register(productInfo);
    }

    private void selectProduct(ProductInfo productInfo) {
        // Asks the presenter for the combination's details; the confirm dialog opens from
        // showProductDetail.
        mPresenter.loadCombProductDetails(productInfo);
    }

    /**
     * 处理展开与收起事件
     */
    public void toggleCollapse() {
        // Assumes the adapter made in createRecyclerAdapter, so the cast to SearchAdapter holds.
        SearchAdapter adapter = (SearchAdapter) getRecyclerAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof CollapseProductItem) {
                CollapseProductItem item = (CollapseProductItem) obj;
                // Flips each item independently rather than setting one shared value. Collapsed
                // items become expanded and expanded ones collapse.
                item.setCollapse(!item.isCollapse());
            }
        }
        // Rebinds every row so each CollapseProductHolder reapplies setVisibility and the
        // operation row swaps its icon.
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(0, adapter.getItemCount());
    }

    /**
     * 处理搜索事件
     */
    public void SearchData() {
        // Trims before searching: "  sofa " becomes "sofa", and whitespace-only input becomes an
        // empty key.
        String searchKey = searchEdit.getText().toString().trim();
        mPresenter.searchProduct(searchKey);
    }

}
