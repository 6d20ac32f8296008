/*
 * Builds its form in code inside the shared simple-edit layout. The rows come either from the
 * "list" extra or from a keyword search, where tapping a result loads that product's details and
 * SKUs through two chained requests. Each SKU row holds a check box, a price box and a stock box,
 * and commit reads them back by position against the specs list, so rows and list entries must
 * stay in the same order. Only checked rows with a positive price and a positive whole-number
 * stock are returned, and one bad row aborts the whole commit.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;
import app.util.NumberFormatUtils;

import decoration.marketing.api.MarketingApi;
import decoration.model.GoodsSpecsHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.RoutePath;

import static com.quarinex.decoration.marketing.view.ShareEarnView.fen;

/**
 * Chooses the SKUs of a multi-spec product for an activity, each with its activity price (yuan on
 * screen, fen in the result) and stock. Given specs (extra "list") are edited as they are; saved
 * activities (extra "type" 1) keep their SKUs and change only price and stock. Without specs, a
 * goods search picks the product first. Confirming hands the product and the chosen SKUs back as a
 * GoodsSpecsHolder.
 */
@RoutePath(path = "specschoice")
public class SpecsActivity extends BSBaseActivity {

    /**
     * Created once per activity; every request below goes through it.
     */
    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);
    public LinearLayout content;
    /**
     * Replaced wholesale by showSpecs; row i of content belongs to entry i.
     */
    public ArrayList<SpecsProductInfo> specs = new ArrayList<>();
    /**
     * Filled only by loadSpecs, so it stays null when the SKUs came from the "list" extra.
     */
    public GoodsDetails.ResultBean goods;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_simple_edit;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "选择规格", null, true);
        content = findViewById(R.id.ll_content);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
        // Unchecked cast of the serialized extra; a missing or empty list falls through to the
        // search form.
        ArrayList<SpecsProductInfo> list = (ArrayList<SpecsProductInfo>) getIntent().getSerializableExtra("list");
        if (list != null && !list.isEmpty()) {
            showSpecs(list);
        } else {
            showSearch();
        }
    }

    public void showSearch() {
        content.removeAllViews();
        EditText keyword = new EditText(this);
        keyword.setHint("搜索商品名称或条码");
        content.addView(keyword);
        LinearLayout results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        content.addView(results);
        // The layout's tv_add button is reused as the search trigger, and loadSpecs hides it again
        // once SKUs are shown.
        TextView search = findViewById(R.id.tv_add);
        search.setText("搜索");
        search.setVisibility(android.view.View.VISIBLE);
        // The keyword is read when the button is clicked, not when the form is built.
        search.setOnClickListener(v -> search(keyword.getText().toString().trim(), results));
    }

    @SuppressLint("CheckResult")
    public void search(String keyword, LinearLayout results) {
        api.getProductListByKeyWords(ApiUrls.GOODS_LIST_URL, "1", keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Old rows are cleared before the null checks, so an empty response leaves an
                    // empty list rather than stale results.
                    results.removeAllViews();
                    if (entity.getContent() == null || entity.getContent().getResult() == null
                            || entity.getContent().getResult().getList() == null) {
                        return;
                    }
                    for (ProductInfo product : entity.getContent().getResult().getList()) {
                        TextView row = new TextView(this);
                        row.setPadding(0, 24, 0, 24);
                        row.setText(product.getSkuName());
                        // Each row captures its own product, so a tap loads the SKUs of that row's
                        // skuId.
                        row.setOnClickListener(v -> loadSpecs(product.getSkuId()));
                        results.addView(row);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void loadSpecs(String skuId) {
        showLoadingProgress();
        // The details response is stored in goods as a side step on the worker thread, then
        // flatMap issues the SKU query for the same skuId; a failure in either request reaches the
        // error handler below.
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, skuId)
                .doOnNext(entity -> goods = entity.getContent() == null ? null : entity.getContent().getResult())
                .flatMap(entity -> api.getSpecsProduct(MarketingUrls.QUERY_MAIN_SUB_SKUS, skuId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    hideLoadingProgress();
                    if (entity.getContent() == null || entity.getContent().getResult().isEmpty()) {
                        showToast("该商品没有规格");
                        return;
                    }
                    for (SpecsProductInfo info : entity.getContent().getResult()) {
                        // Prefills each SKU with its reference price and its ostock value, so the
                        // rows open filled in and commit can accept them unchanged.
                        info.setPrice(info.getSkuReferPrice());
                        info.setStock(info.getOstock());
                    }
                    findViewById(R.id.tv_add).setVisibility(android.view.View.GONE);
                    showSpecs(entity.getContent().getResult());
                }, throwable -> {
                    hideLoadingProgress();
                    showToast(throwable.getMessage());
                });
    }

    /**
     * One row per SKU: a mark (fixed for a saved activity), the price in yuan and the stock.
     */
    public void showSpecs(ArrayList<SpecsProductInfo> list) {
        specs = list;
        content.removeAllViews();
        // Type 1 locks every row as selected, so commit then needs a valid price and stock on all
        // of them.
        boolean fixed = getIntent().getIntExtra("type", 0) == 1;
        for (SpecsProductInfo info : specs) {
            LinearLayout row = new LinearLayout(this);
            CheckBox select = new CheckBox(this);
            select.setText(info.getAttrName());
            select.setChecked(info.isSelect() || fixed);
            select.setEnabled(!fixed);
            EditText price = new EditText(this);
            price.setHint("活动价");
            price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Stored prices are in fen and are shown converted to yuan; an empty price leaves the
            // box blank so the hint shows.
            price.setText(TextUtils.isEmpty(info.getPrice()) ? "" : NumberFormatUtils.fenToYuan(info.getPrice()));
            EditText stock = new EditText(this);
            stock.setHint("库存");
            stock.setInputType(InputType.TYPE_CLASS_NUMBER);
            stock.setText(info.getStock());
            // Weights of 2:1:1 give the check box half the row and each input box a quarter;
            // commit relies on the children staying in this order.
            row.addView(select, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            row.addView(price, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(stock, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            content.addView(row);
        }
    }

    public void commit() {
        ArrayList<SpecsProductInfo> chosen = new ArrayList<>();
        // Stops at the shorter of specs and the row count; rows were added one per spec in order,
        // so index i pairs them.
        for (int i = 0; i < specs.size() && i < content.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) content.getChildAt(i);
            SpecsProductInfo info = specs.get(i);
            // The checked state is written back to every entry, chosen or not.
            info.setSelect(((CheckBox) row.getChildAt(0)).isChecked());
            if (!info.isSelect()) {
                continue;
            }
            int price = fen((EditText) row.getChildAt(1));
            String stock = ((EditText) row.getChildAt(2)).getText().toString().trim();
            // For example, a price of 0, or a stock that is "0", empty or turned into -1 by
            // parseStock, shows the toast and returns at once; entries before it have already been
            // updated in place.
            if (price <= 0 || TextUtils.isEmpty(stock) || parseStock(stock) <= 0) {
                showToast("请填写" + info.getAttrName() + "的活动价和库存");
                return;
            }
            // The price is kept as the fen integer in text form, replacing the prefilled value.
            info.setPrice(String.valueOf(price));
            info.setStock(stock);
            chosen.add(info);
        }
        if (chosen.isEmpty()) {
            showToast("请至少选择一个规格");
            return;
        }
        GoodsSpecsHolder holder = new GoodsSpecsHolder();
        // May be null here when the SKUs came from the extra.
        holder.setGoods(goods);
        holder.setList(chosen);
        ServiceHub.register(holder);
        finishActivity();
    }

    /**
     * Returns -1 for any text Integer.parseInt rejects, including values above Integer.MAX_VALUE,
     * so the commit's check of <= 0 rejects those too.
     */
    private static int parseStock(String stock) {
        try {
            return Integer.parseInt(stock);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
