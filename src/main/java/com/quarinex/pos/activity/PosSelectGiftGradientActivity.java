/*
 * Lets the user choose gift stages and gift SKUs for one sale rule, while
 * PosSelectGiftGradientPresenter holds all selection state. onCreate reads the rule, index, posid
 * and uid from the intent and hands them to bindRule before any list callback can arrive. Adapter
 * callbacks (onStageSelected, onCountChanged, onRemove, onSelect) all end in the presenter's
 * selectStage or selectSku, some only after a quantity dialog succeeds. navigate and setPrice are
 * the view side of the contract, for the presenter to call. Picked products come back through
 * onActivityResult, scanned codes come back through an LSScanToH5Event, the ensure button calls
 * confirmSelection, and a ReInitEvent closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGiftGadientAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGiftGradientContract;
import com.quarinex.pos.presenter.PosSelectGiftGradientPresenter;
import com.quarinex.router.Router;

import app.dialogcallback.TextInputCallback;
import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import router.RoutePath;
import app.common3.TitleBarHelper;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

@RoutePath(path = "giftselectgradient")
public class PosSelectGiftGradientActivity extends BaseRecyclerRefreshActivity<PosSelectGiftGradientContract.View, PosSelectGiftGradientPresenter, PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean>
        implements PosSelectGiftGradientContract.View, PosSelectGiftGradientContract.GradientListener {
    /**
     * PosSelectGiftGradientActivity_ViewBinding assigns and later nulls these public fields
     * directly, so they are unset before binding and after unbind.
     */
    @BindView(3610)
    public RelativeLayout searchLayout;
    @BindView(3920)
    public TextView tvEnsure;
    @BindView(3945)
    public TextView tvJiner;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_gift;
    }

    @Override
    public void onStageSelected(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean item, int selectFlag, int id) {

        // flag 2 asks the user for the quantity before selecting the stage
        if (selectFlag == 2) {
            // The dialog is typed "number", and only a confirmed entry reaches the presenter.
            PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", new TextInputCallback() {
                @Override
                public void onTextConfirmed(String content) {

                    // Only negative input is rejected, and 0 is allowed, so an entry of "0" still
                    // selects the stage with a zero quantity.
                    if (Integer.valueOf(content) < 0) {
                        ToastUtil.showToast(mContext, "销售数量不能小于0");
                        return;
                    }
                    // The raw text is stored on the item before selectStage runs, so the presenter
                    // reads the quantity from the item rather than from a parameter.
                    item.setDialogNumber(content);
                    mPresenter.selectStage(item, selectFlag, id);
                }

                // Cancelling leaves the item and the selection unchanged.
                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        } else {
            // Every flag other than 2 selects immediately with no prompt.
            mPresenter.selectStage(item, selectFlag, id);
        }

    }

    @Override
    public PosSelectGiftGradientPresenter createPresenter() {
        return new PosSelectGiftGradientPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The activity is passed as the GradientListener, which is how adapter events reach
        // onStageSelected, onCountChanged, onRemove and onSelect.
        return new PosSelectGiftGadientAdapter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(PosSelectGiftGradientActivity.this);
        // The shared select-gift layout has a search bar that this screen always hides.
        searchLayout.setVisibility(View.GONE);
        StatusBarHelper.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "赠品梯度选择", null, true);

        // The index defaults to 0 when missing, and posid and uid are null when absent; the rule
        // is cast straight from the serializable extra.
        getPresenter().bindRule(
                (PosGiftSaleResponse.ResultBean.RuleListBean) getIntent().getSerializableExtra("ruleListBean"),
                getIntent().getIntExtra("index", 0), getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"));
    }

    @Override
    public void onConfirm() {
        mPresenter.refreshSelection();
    }

    @Override
    public void onCountChanged(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int id) {
        getPresenter().selectSku(item, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored. Otherwise the returned product
        // row and its "ValidType" string are handed to addProduct.
        if (resultCode == RESULT_OK && data != null) {
            getPresenter().addProduct((QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) data.getSerializableExtra("products"), data.getStringExtra("ValidType"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(3920)
    public void onClick(View view) {
        int id = view.getId();
        // The click binding targets only the ensure view, so this check is the only path to
        // confirmSelection.
        if (id == R.id.tv_ensure) {
            getPresenter().confirmSelection();
        }
    }

    @Override
    public void navigate(String path, Bundle bundle, int flag) {
        // The flag is forwarded unchanged to the router's navigation call.
        Router.getInstance().build(path).with(bundle).navigation(this, flag);
    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        // referUrl stays null when there is no intent or no "key_refer_url" extra, and it is the
        // last argument to the monitor call.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGiftGradientActivity",
                "com.quarinex.pos.activity.PosSelectGiftGradientActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void setPrice(String jiner) {
        // The presenter supplies the value as a string, and it is formatted through
        // NumberFormatUtils.fenToYuan before display.
        tvJiner.setText(NumberFormatUtils.fenToYuan(jiner));
    }

    @Override
    public void onRemove(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int id) {

        PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String content) {
                // The accepted range is 0 to skuListBean.getAmount() inclusive. For example, with
                // an amount of 3, an entry of 5 is refused with a toast, while 3 sets count2 to 3
                // and calls selectSku.
                if (Integer.valueOf(content) < 0) {
                    ToastUtil.showToast(mContext, "销售数量不能小于0");
                    return;
                }
                if (Integer.valueOf(content) > skuListBean.getAmount()) {
                    ToastUtil.showToast(mContext, "选择数量大于可赠送数量");
                    return;
                }

                // count2 is written before selectSku, so the presenter sees the new count on the
                // bean itself.
                skuListBean.setCount2(Integer.valueOf(content));
                getPresenter().selectSku(skuListBean, id);
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuBean, int itemId) {
        getPresenter().selectSku(skuBean, itemId);
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // Only scans tagged with the "queryGift" callback are handled. TextUtils.equals returns
        // false for a null callback, so those events are ignored.
        if (TextUtils.equals("queryGift", event.getH5CallBack())) {
            getPresenter().queryGifts(event.getScanResult());
        }
    }

    public void onEventMainThread(ReInitEvent event) {
        // The isFinishing check keeps a second ReInitEvent from calling finish again on a screen
        // that is already closing.
        if (!isFinishing()) {
            finish();
        }
    }
}
