/*
 * Lets the user spread a sale of one product across its expiry-date batches by setting a count on
 * each batch. onCreate hands the product and intent extras to the presenter through addDetailItem,
 * and the batch list it returns is kept in detailList by showDetailList. A count rises by one per
 * matching barcode, typed and confirmed in the search field, sent with the search button, or
 * scanned through the "lsscan" route whose result arrives as an LSScanToH5Event. Tapping a batch
 * value opens a dialog for typing a count, and the submit button calls the presenter's
 * refreshData.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosSingleValidityPeriodAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosSingleValidityPeriodContract;
import com.quarinex.pos.presenter.PosSingleValidityPeriodPresenter;
import com.quarinex.router.Router;

import app.settings.SafeBigDecimal;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.dialogcallback.TextInputCallback;

import router.RoutePath;

@RoutePath(path = "goodsinglesselect")
public class PosSingleValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosSingleValidityPeriodContract.View, PosSingleValidityPeriodPresenter, SingleValidityPeriodResponse2.ResultBean.DetailListBean> implements PosSingleValidityPeriodContract.View, PosSingleValidityPeriodContract.ValueClickListener {

    /**
     * Read from the "products" extra and passed on unchecked, so a missing extra reaches
     * addDetailItem as null.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;
    /**
     * Local copy of the presenter's batch list; barcode matching searches it and reloads the
     * adapter from it after each change.
     */
    public List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList = new ArrayList<>();
    @BindView(R2.id.search_edit)
    public TextView searchEdit;

    @Override
    public PosSingleValidityPeriodPresenter createPresenter() {
        return new PosSingleValidityPeriodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_single_validity_period;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBarStyle(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "选择效期", null, true);
        product = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        // Missing extras fall back to null strings, index 0 and false flags.
        getPresenter().addDetailItem(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isUpdate", false), getIntent().getBooleanExtra("isZenPin", false), getIntent().getBooleanExtra("isGzZenPin", false));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // A null event comes from a soft keyboard action button and a non-null one from a
            // hardware key; only the key-down half of Enter searches and is consumed, while any
            // other event returns false.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //过滤校验逻辑
                if (event == null || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchByInputCode();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList) {
        // A null or empty result keeps the previous batches, so barcode matching still runs
        // against them.
        if (detailList != null && !detailList.isEmpty()) {
            this.detailList.clear();
            this.detailList.addAll(detailList);
        }
    }

    @OnClick({R2.id.submit, R2.id.search, R2.id.iv_scan})
    public void onClick(View view) {
        if (view.getId() == R.id.search) {
            searchByInputCode();
        } else if (view.getId() == R.id.iv_scan) {
            searchEdit.setText("");
            // Clearing first leaves room for the next scan result; the "queryValCode" callback
            // name is what onEventMainThread uses to recognise that result.
            Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "queryValCode").navigation(mContext);
        } else if (view.getId() == R.id.submit) {
            getPresenter().refreshData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String url = null;
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSingleValidityPeriodActivity", "com.quarinex.pos.activity.PosSingleValidityPeriodActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, url);
    }

    @Override
    public void setValueOnClickListener(final SingleValidityPeriodResponse2.ResultBean.DetailListBean item) {
        PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String text) {
                if (new SafeBigDecimal(text).compareTo(new SafeBigDecimal("0")) < 0) {
                    ToastUtil.showToast(contextForSalesError(PosSingleValidityPeriodActivity.this), "销售数量不能小于0");
                } else if (new SafeBigDecimal(text).compareTo(new SafeBigDecimal(item.getAmount())) > 0) {
                    ToastUtil.showToast(contextForStockError(PosSingleValidityPeriodActivity.this), "销售数量不能大于库存数量");
                } else {
                    item.setCount(new SafeBigDecimal(text).intValue());
                    getRecyclerAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);

    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSingleValidityPeriodAdapter(mContext, this);
    }

    /**
     * Only scans carrying this screen's callback name are taken; an empty result is ignored,
     * otherwise it is shown in the field and counted like typed input.
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String result = event.getScanResult();
            if (!TextUtils.isEmpty(result)) {
                searchEdit.setText(result);
                increaseCountByBarCode(result);
            }
        }
    }

    /**
     * An empty field prompts for a barcode instead of searching.
     */
    private void searchByInputCode() {
        String result = searchEdit.getText().toString();
        if (TextUtils.isEmpty(result)) {
            showToast("请扫描效期条码");
        } else {
            increaseCountByBarCode(result);
        }
    }

    /**
     * Walks every batch and adds one to each whose barcode equals the input, capped at its amount:
     * a batch with count 2 and amount 3 goes to 3, and the next scan shows the stock toast.
     * Batches sharing a barcode are each handled on their own, and the adapter is rebuilt from
     * detailList so the new count shows. With no batches loaded nothing happens, not even the
     * no-match toast.
     */
    private void increaseCountByBarCode(String result) {
        if (!detailList.isEmpty()) {
            boolean match = false;
            for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean : detailList) {
                if (!TextUtils.isEmpty(detailListBean.getValidityBarCode()) && result.equals(detailListBean.getValidityBarCode())) {
                    if (detailListBean.getCount() < detailListBean.getAmount()) {
                        detailListBean.setCount(detailListBean.getCount() + 1);
                        RecyclerView.Adapter adapter = getRecyclerAdapter();
                        if (adapter instanceof PosSingleValidityPeriodAdapter) {
                            ((PosSingleValidityPeriodAdapter) adapter).clear();
                            ((PosSingleValidityPeriodAdapter) adapter).addAll(detailList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(mContext, "销售数量不能大于库存数量");
                    }
                    match = true;
                }
            }
            // A batch already at its limit still counts as a match, so this toast appears only
            // when no batch carries the barcode.
            if (!match) {
                ToastUtil.showToast(mContext, "效期条码未匹配到对应商品");
            }
        }
    }

    /**
     * Both helpers return the activity's mContext for the two toasts in the count dialog.
     */
    private static Context contextForSalesError(PosSingleValidityPeriodActivity posSingleValidityPeriodActivity) {
        return posSingleValidityPeriodActivity.mContext;
    }

    private static Context contextForStockError(PosSingleValidityPeriodActivity posSingleValidityPeriodActivity) {
        return posSingleValidityPeriodActivity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }
}
