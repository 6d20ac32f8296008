/*
 * Lets the user set how many units to sell from each validity-period batch of a combination
 * product. Counts change when a batch bar code is scanned or typed, or when a number is entered
 * for a row. The product and sale context arrive as intent extras and are handed to the presenter
 * in onCreate. The showDetailList view callback fills detailList, and the activity then edits
 * counts in those entries directly and refreshes the adapter. Counts stay between zero and each
 * batch's stock amount, and the submit button leaves sending them to the presenter.
 */
package com.quarinex.pos.activity;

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
import com.quarinex.pos.adapter.PosCombinationValidityPeriodAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodContract;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodPresenter;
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

@RoutePath(path = "goodcombinationsselect")
public class PosCombinationValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosCombinationValidityPeriodContract.View, PosCombinationValidityPeriodPresenter, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean>
        implements PosCombinationValidityPeriodContract.View, PosCombinationValidityPeriodContract.ItemClickListener {
    /**
     * Product row from the "products" extra, forwarded to the presenter.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;
    @BindView(R2.id.search_edit)
    public TextView searchEdit;
    /**
     * Batches whose count fields are edited in place by scans and by the input dialog; the list
     * starts empty, so scans do nothing until showDetailList supplies entries.
     */
    public List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList = new ArrayList<>();

    @Override
    public PosCombinationValidityPeriodPresenter createPresenter() {
        return new PosCombinationValidityPeriodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_combination_validity_period;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosCombinationValidityPeriodAdapter(mContext, this);
    }

    @Override
    public void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList) {
        // A null or empty result leaves the current entries in place instead of clearing them.
        if (detailList != null && !detailList.isEmpty()) {
            this.detailList.clear();
            this.detailList.addAll(detailList);
        }
    }

    @OnClick({R2.id.search, R2.id.iv_scan, R2.id.submit})
    public void onClick(View view) {
        if (view.getId() == R.id.search) {
            searchByBarCode();
        } else if (view.getId() == R.id.iv_scan) {
            // The field is emptied before the scanner opens; the result comes back as an
            // LSScanToH5Event whose callback name "queryValCode" matches the check in
            // onEventMainThread.
            searchEdit.setText("");
            Router.getInstance()
                    .build("lsscan")
                    .withString("type", "3")
                    .withString("callbackName", "queryValCode")
                    .navigation(mContext);
        } else if (view.getId() == R.id.submit) {
                // Sending the counts is left to the presenter.
                getPresenter().submitCounts();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        StatusBarHelper.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "组合效期",
                null, true);
        product = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        // index defaults to 0, and both flags default to false, when those extras are absent.
        getPresenter().bindProduct(product, getIntent().getStringExtra("posid"),
                getIntent().getStringExtra("uid"),
                getIntent().getIntExtra("index", 0),
                getIntent().getBooleanExtra("isUpdate",false),
                getIntent().getBooleanExtra("isZenPin",false));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only an Enter key-down triggers a search; IME action buttons pass a null
                // keyEvent and fall through to return false, so the default handling runs.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchByBarCode();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // Scan events with any other callback name are ignored.
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String scanResult = event.getScanResult();
            if (!TextUtils.isEmpty(scanResult)) {
                searchEdit.setText(scanResult);
                // Scanned codes are counted at once, with no extra tap on search.
                incrementCountByBarCode(scanResult);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String referer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosCombinationValidityPeriodActivity", "com.quarinex.pos.activity.PosCombinationValidityPeriodActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referer);
    }

    private void searchByBarCode() {
        String text = searchEdit.getText().toString();
        // An empty field shows a prompt asking for a bar code scan.
        if (TextUtils.isEmpty(text)) {
            showToast("请扫描效期条码");
        } else {
            // With no batches loaded, the search does nothing and shows no message.
            if (!detailList.isEmpty()) {
                incrementCountByBarCode(text);
            }

        }
    }

    // Adds one to every entry whose validity bar code matches, as long as stock allows.
    private void incrementCountByBarCode(String text) {
        if (!detailList.isEmpty()) {
            boolean isMatchCode = false;
            // Every entry with the same code is handled, so duplicates each go up by one in a
            // single scan; for example, count 2 with amount 3 becomes 3, and a further scan leaves
            // it at 3 and shows the stock warning.
            for (SingleValidityPeriodResponse2.ResultBean.DetailListBean bean : detailList) {
                if (!TextUtils.isEmpty(bean.getValidityBarCode())) {
                    if (text.equals(bean.getValidityBarCode())) {
                        if (bean.getCount() < bean.getAmount()) {
                            bean.setCount(bean.getCount() + 1);
                            getRecyclerAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, "销售数量不能大于库存数量");
                        }
                        // Set even when stock blocks the increase, so the no-match message appears
                        // only for codes found in no entry.
                        isMatchCode = true;
                    }
                }
            }
            if (!isMatchCode) {
                ToastUtil.showToast(mContext, "效期条码未匹配到对应商品");
            }
        }
    }

    @Override
    public void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean bean) {
        // Number input dialog; the checks run only on confirm, and cancel leaves the count
        // unchanged.
        PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String text) {
                // Rejects values below zero, then values above the batch's amount; for example,
                // with amount 5, "6" is refused, "3" sets the count to 3 and "0" sets it to 0.
                if (new SafeBigDecimal(text).compareTo(new SafeBigDecimal("0")) < 0) {
                    ToastUtil.showToast(mContext, "销售数量不能小于0");
                } else if (new SafeBigDecimal(text).compareTo(new SafeBigDecimal(bean.getAmount()))>0){
                    ToastUtil.showToast(mContext, "销售数量不能大于库存数量");
                }else {
                    bean.setCount(new SafeBigDecimal(text).intValue());
                    getRecyclerAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }
}
