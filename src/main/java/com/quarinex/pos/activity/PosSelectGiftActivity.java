/*
 * Gift-selection screen for one promotion rule. onCreate passes the serialized RuleListBean, its
 * index, and the "posid" and "uid" extras to PosSelectGiftPresenter; PosSelectGiftAdapter draws
 * the SkuListBean rows, with this activity as SkuListener. Every row event (a select, a count
 * change, or a count typed in the onRemove dialog) goes to selectSku, and setPrice shows the
 * amount the presenter reports. Gifts are searched by typed text or by a scan that returns as an
 * LSScanToH5Event, and products picked on another screen arrive through onActivityResult. Ensure
 * calls confirmSelection, and a ReInitEvent closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGiftAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.presenter.PosSelectGiftPresenter;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.util.NumberFormatUtils;

import app.dialogcallback.TextInputCallback;

import router.RoutePath;

@RoutePath(path = "giftselect")
public class PosSelectGiftActivity extends BaseRecyclerRefreshActivity<PosSelectGiftContract.View
        , PosSelectGiftPresenter, PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> implements PosSelectGiftContract.View, PosSelectGiftContract.SkuListener {

    @BindView(R.id.tv_jiner)
    public TextView tvJiner;
    @BindView(R.id.tv_ensure)
    public TextView tvEnsure;
    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.search)
    public TextView search;

    @Override
    public void navigate(String path, Bundle bundle, int requestCode) {
        Router.getInstance().build(path).with(bundle).navigation(this,requestCode);
    }

    @Override
    public PosSelectGiftPresenter createPresenter() {
        return new PosSelectGiftPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_gift;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGiftAdapter(mContext, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; a cancelled or data-less result is ignored, and super
        // still runs afterwards.
        if (resultCode == RESULT_OK && data != null) {
            getPresenter().addProduct((QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) data.getSerializableExtra("products"),
                    data.getStringExtra("ValidType"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy, so the two calls bracket the activity's
        // life.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBarBackground(this,getTitleBarLayout(), R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "选择赠品", null, true);
        getPresenter().bindRule((PosGiftSaleResponse.ResultBean.RuleListBean) getIntent().getSerializableExtra("ruleListBean"),
                getIntent().getIntExtra("index", 0), getIntent().getStringExtra("posid"),getIntent().getStringExtra("uid"));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event triggers a search. Editor actions that arrive with a
                // null event return false and are left to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    getPresenter().queryGifts(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // The scan route is opened with callbackName "queryGift", so this match keeps scan results
        // aimed at other screens from starting a gift search.
        if (TextUtils.equals("queryGift", event.getH5CallBack())) {
            getPresenter().queryGifts(event.getScanResult());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String key_refer_url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGiftActivity",
                "com.quarinex.pos.activity.PosSelectGiftActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, key_refer_url);
    }

    @OnClick({R.id.tv_ensure, R.id.search, R.id.iv_scan})
    public void onClick(View v){
        if (v.getId() == R.id.tv_ensure) {
            getPresenter().confirmSelection();
        }else if (v.getId() == R.id.search) {
            getPresenter().queryGifts(searchEdit.getText().toString());
        }else if (v.getId() == R.id.iv_scan) {
            Router.getInstance().build("commonscan").withString("callbackName", "queryGift").navigation(mContext);
        }
    }

    @Override
    public void setPrice(String price) {
        tvJiner.setText(NumberFormatUtils.fenToYuan(price));
    }

    @Override
    public void onSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int index) {
        getPresenter().selectSku(skuListBean, index);
    }

    @Override
    public void onCountChanged(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int index) {
        // Count changes reuse selectSku, so the presenter handles a count update the same way as a
        // selection.
        getPresenter().selectSku(skuListBean, index);
    }

    @Override
    public void onRemove(final PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, final int index) {
        // Opens a number dialog and checks the typed value in order: empty, below zero, then above
        // getAmount. For example, with an amount of 3, "5" is rejected with a toast, while "2"
        // sets count2 to 2 and re-selects the SKU at the same index.
        PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(mContext, "请输入数量");
                    return;
                }
                if (Integer.valueOf(text) < 0) {
                    ToastUtil.showToast(mContext, "销售数量不能小于0");
                    return;
                }
                if (Integer.valueOf(text) > skuListBean.getAmount()) {
                    ToastUtil.showToast(mContext, "选择数量大于可赠送数量");
                    return;
                }
                // The bean is changed in place before selectSku is called, so the presenter reads
                // the new count2 from that same object.
                skuListBean.setCount2(Integer.valueOf(text));
                getPresenter().selectSku(skuListBean, index);
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    public void onEventMainThread(ReInitEvent event) {
        // isFinishing is checked so that an activity already closing is not told to finish again.
        if (!isFinishing()) {
            finish();
        }
    }
}
