/*
 * Lists the products passed in under the "products" extra and lets the user pick some to add to a
 * return. On confirm, the selected rows are submitted one at a time through the presenter. Each
 * presenter callback raises doneCount (failure callbacks also raise failCount) and calls
 * advanceAddition, which submits the next row or, once all are counted, reports the outcome. Rows
 * that need a specification or batch choice open another screen instead. That screen's result
 * comes back through onEventMainThread, which swaps the row by skuId and, in newAddCart mode,
 * resumes the submission chain.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalSelectProductContract;
import com.quarinex.pos.presenter.PosNormalSelectProductPresenter;
import com.quarinex.pos.view.LineView;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.util.NumberFormatUtils;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "normalreturnchoiceproduct")
public class PosNormalReturnChoiceProductActivity extends BSBaseActivity<PosNormalSelectProductContract.View, PosNormalSelectProductPresenter> implements PosNormalSelectProductContract.View {

    /**
     * These fields are assigned by PosNormalReturnChoiceProductActivity_ViewBinding, which looks
     * the views up by R.id names rather than by these numbers.
     */
    @BindView(3805)
    public TitleBarLayout titleBarLayout;
    @BindView(2976)
    public TextView comfirm;
    @BindView(3512)
    public RecyclerView recyclerView;

    public String posId;
    public String uid;
    /**
     * zenPin and ypdm select which presenter call addToCart makes; ypdm starts from the intent but
     * is overwritten by each handled event.
     */
    public boolean zenPin;
    public boolean ypdm;
    public GoodsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public QueryGoodsResponse.ResultBean.ProductsBean products;
    /**
     * Backs the adapter, so every adapter position indexes into this list; onCreate replaces it
     * with the intent's rows when they exist.
     */
    public ArrayList<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> rows = new ArrayList<>();
    /**
     * Rebuilt on each confirm, in list order, from the rows marked selected; advanceAddition reads
     * it by doneCount.
     */
    public ArrayList<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> selectedRows = new ArrayList<>();
    /**
     * Changes both what a row tap does and which presenter call submits a row.
     */
    public boolean newAddCart;

    private void addToCart(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean info) {
        // Decision table: if zenPin is false, newAddCart picks chooseBatchForReturn, otherwise
        // addProduct; if zenPin is true, ypdm picks chooseBatchForReturn, otherwise
        // addProductBatch.
        if (!zenPin) {
            if (newAddCart) {
                getPresenter().chooseBatchForReturn(info);
            } else {
                getPresenter().addProduct(info);
            }
        } else {
            if (ypdm) {
                getPresenter().chooseBatchForReturn(info);
            } else {
                getPresenter().addProductBatch(info);
            }
        }
    }

    @Override
    public PosNormalSelectProductPresenter createPresenter() {
        return new PosNormalSelectProductPresenter();
    }

    @Override
    public void showMessage(String msg) {
        // A message from the presenter counts the current row as failed, then moves on to the next
        // one; the text itself is not shown.
        doneCount++;
        failCount++;
        advanceAddition();
    }

    @Override
    public void showToastMessage(String msg) {
        // Treated the same as showMessage: one more handled row and one more failure.
        doneCount++;
        failCount++;
        advanceAddition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyStatusBarStyle(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择商品");
        ServiceHub.release(mContext);
        products = (QueryGoodsResponse.ResultBean.ProductsBean) getIntent().getSerializableExtra("products");
        if (products != null && products.getRows() != null) {
            // The cast succeeds only if getRows returns an ArrayList at runtime; otherwise it
            // throws ClassCastException.
            rows = (ArrayList<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>) products.getRows();
        }
        posId = getIntent().getStringExtra("posid");
        uid = getIntent().getStringExtra("uid");
        zenPin = getIntent().getBooleanExtra("isZenPin", false);
        ypdm = getIntent().getBooleanExtra("isYpdm", false);
        newAddCart = getIntent().getBooleanExtra("isNewAddCart", false);
        // Gives the presenter the uid and pos id before any row can be submitted through it.
        getPresenter().setPosInfo(uid, posId);
        adapter = new GoodsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rows == null) {
                    finishActivity();
                }
                // failCount resets on each confirm; if nothing is selected, a toast appears and no
                // loading state starts.
                selectedCount = 0;
                failCount = 0;
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean data : rows) {
                    if (data.isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    showToast("未选择商品");
                    return;
                }
                // doneCount is both the number of handled rows and the index of the next row in
                // selectedRows.
                doneCount = 0;
                selectedRows.clear();
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean data : rows) {
                    if (data.isSelect()) {
                        selectedRows.add(data);
                    }
                }
                showLoadingProgress();
                // Starts the chain; each later step is driven by a presenter callback or by an
                // event.
                advanceAddition();
            }
        });
    }

    // Adds the next selected product, or reports the result once every selected product has been handled.
    private void advanceAddition() {
        // Example: with three rows selected, one failure via showMessage (done 1, fail 1) and two
        // finishPage calls (done 3) reach the else branch and show a toast for one failed product.
        if (selectedCount != doneCount) {
            // If there is no row at index doneCount, nothing is submitted and the counters stay as
            // they are.
            if (selectedRows.size() > doneCount) {
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean info = selectedRows.get(doneCount);
                addToCart(info);
            }
        } else {
            hideLoadingProgress();
            // When every row failed, no event is sent and the page stays open so the user can
            // retry.
            if (failCount == selectedCount) {
                showToast("商品加购失败");
                return;
            } else if (failCount != 0) {
                showToast(failCount + "个商品加购失败");
            }
            // With at least one success, a type 1 NormalReturnEvent is handed to ServiceHub and
            // the page closes.
            NormalReturnEvent event = new NormalReturnEvent();
            event.setType(1);
            ServiceHub.register(event);
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the ServiceHub.release call in onCreate.
        ServiceHub.delete(mContext);
    }

    public void onEventMainThread(NormalReturnEvent event) {
        if (event == null) {
            return;
        }
        // Only types 4, 7, 8 and 9 are handled; every other type is ignored.
        if (event.getType() == 4 || event.getType() == 7
                || event.getType() == 8 || event.getType() == 9) {
            boolean isYpdm = event.isYpdm();
            ypdm = isYpdm;
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean object = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            if (object == null) {
                return;
            }
            // If no row shares the object's skuId, index stays 0, so the object is inserted at the
            // top and the adapter is told about an insert rather than a change.
            int index = 0;
            boolean replaced = false;
            for (int j = 0; j < rows.size(); j++) {
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean data = rows.get(j);
                if (TextUtils.equals(data.getSkuId(), object.getSkuId())) {
                    rows.remove(j);
                    index = j;
                    replaced = true;
                    break;
                }
            }
            rows.add(index, object);
            if (replaced) {
                adapter.notifyItemChanged(index);
            } else {
                adapter.notifyItemInserted(index);
            }
            // Only in newAddCart mode does an event resume the submission chain; the matching
            // selected row is replaced by the updated object.
            if (newAddCart) {
                for (int k = 0; k < selectedRows.size(); k++) {
                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean data = selectedRows.get(k);
                    if (data != null && TextUtils.equals(data.getSkuId(), object.getSkuId())) {
                        selectedRows.set(k, object);
                        break;
                    }
                }
                // doneCount is not raised here, so advanceAddition submits the row at the current
                // index again, now with the updated object.
                advanceAddition();
            }
        }
    }

    /**
     * Shared by the confirm handler, advanceAddition and all presenter callbacks; they stay
     * meaningful only while one confirm run is in progress.
     */
    public int selectedCount, doneCount, failCount;

    @Override
    public void finishPage() {
        // Both success callbacks count the current row as done without touching failCount.
        doneCount++;
        advanceAddition();
    }

    @Override
    public void refreshPage() {
        doneCount++;
        advanceAddition();
    }

    public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(inflater.inflate(R.layout.pos_item_select_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean goods = rows.get(position);
            goodsViewHolder.selectIcon.setImageResource(goods.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            goodsViewHolder.titleView.setText(goods.getSkuTitle());
            goodsViewHolder.barcodeView.setContent(Html.fromHtml("条形码："), goods.getSkuBarCode(), 60);
            goodsViewHolder.priceView.setContentWithColor(Html.fromHtml("单&#12288;价："), "¥" + NumberFormatUtils.formatLongMoney(goods.getAreaPrice()), 60, 0, R.color.line_color_DE302E);
            // The divider is hidden only under the last row.
            if (position == rows.size() - 1) {
                goodsViewHolder.divider.setVisibility(View.GONE);
            } else {
                goodsViewHolder.divider.setVisibility(View.VISIBLE);
            }
            goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with measureProperty 2 cannot be selected at all.
                    if (goods.getMeasureProperty() == 2) {
                        showToast("称重商品不支持加入购物车");
                        return;
                    }
                    // In newAddCart mode, a tap clears any earlier batch choices on the row and
                    // its bound items and toggles selection; batches are chosen later during
                    // submission.
                    if (newAddCart) {
                        ArrayList<AddBatchInfo> addBatchInfoList = goods.getAddBatchInfoList();
                        if (addBatchInfoList != null) {
                            addBatchInfoList.clear();
                        }
                        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> vecBindPo = goods.getVecBindPo();
                        if (vecBindPo != null && !vecBindPo.isEmpty()) {
                            for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : vecBindPo) {
                                vecBindPoBean.getAddBatchInfoList().clear();
                            }
                        }
                        goods.setSelect(!goods.isSelect());
                        notifyItemChanged(position);
                        return;
                    }
                    // Bound items push their lot control flag and a "0" specification onto the
                    // parent row; once set, these flags are not reset here.
                    if (goods.getVecBindPo() != null && goods.getVecBindPo().size() > 0) {
                        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : goods.getVecBindPo()) {
                            // Concatenating with an empty string lets the check compare text
                            // whatever type the getter returns.
                            if (TextUtils.equals("1", vecBindPoBean.getIslotcontrolX() + "")) {
                                goods.setIslotcontrol(1);
                            }
                            if (TextUtils.equals("0", vecBindPoBean.getSpecificationX())) {
                                goods.setSpecification("0");
                                goods.setSkuNumMatch("0");
                            }
                        }
                    }
                    // Rows with specification and skuNumMatch both "0" open a specification screen
                    // (the suit variant when bound items exist) and return without toggling
                    // selection.
                    if (TextUtils.equals("0", goods.getSpecification() + "") && TextUtils.equals("0", goods.getSkuNumMatch())) {
                        goods.setMoreOne(true);
                        if (goods.getVecBindPo() != null && goods.getVecBindPo().size() > 0) {
                            Router.getInstance().build("posproductsuitvariousspecification")
                                    .withSerializable("products", goods)
                                    .withString("posid", posId)
                                    .withString("uid", uid)
                                    .withInt("index", 0)
                                    .withBoolean("isZenPin", zenPin)
                                    .withBoolean("isTuiHuo", true).navigation(mContext);
                        } else {
                            Router.getInstance().build("posproductvariousspecification")
                                    .withSerializable("products", goods)
                                    .withString("posid", posId)
                                    .withString("uid", uid)
                                    .withInt("index", 0)
                                    .withBoolean("isZenPin", zenPin)
                                    .withBoolean("isTuiHuo", true).navigation(mContext);
                        }
                        return;
                    }
                    // For lot-controlled rows, selecting happens on a batch screen whose result
                    // returns through onEventMainThread; tapping a selected row deselects it and
                    // drops its batch choices.
                    if (TextUtils.equals("1", goods.getIslotcontrol() + "")) {
                        if (goods.getVecBindPo() != null && !goods.getVecBindPo().isEmpty()) {
                            if (!goods.isSelect()) {
                                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : goods.getVecBindPo()) {
                                    // Each bound item's return quantity is preset to its full
                                    // count before the multiple-batch screen opens.
                                    vecBindPoBean.setReturnNum(vecBindPoBean.getCount());
                                }
                                Router.getInstance().build("normalreturnchoicemultiplebatch")
                                        .withSerializable("info", goods)
                                        .withInt("addorchange", 2)
                                        .navigation(mContext);
                            } else {
                                goods.setSelect(false);
                                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : goods.getVecBindPo()) {
                                    vecBindPoBean.getAddBatchInfoList().clear();
                                }
                            }
                        } else {
                            if (!goods.isSelect()) {
                                Router.getInstance().build("normalreturnchoicesinglebatch")
                                        .withSerializable("info", goods)
                                        .withInt("addorchange", 2)
                                        .navigation(mContext);
                            } else {
                                goods.setSelect(false);
                                goods.getAddBatchInfoList().clear();
                            }
                        }
                    } else {
                        if (goods.getMeasureProperty() == 2) {
                            showToast("称重商品不支持加入购物车");
                            return;
                        }
                        // Rows without lot control simply toggle selection.
                        goods.setSelect(!goods.isSelect());
                    }
                    // Rebinds the row so the select icon reflects the new state.
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView titleView;
        public LineView barcodeView;
        public LineView priceView;
        public View divider;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            titleView = itemView.findViewById(R.id.tv_title);
            barcodeView = itemView.findViewById(R.id.tv_barcode);
            priceView = itemView.findViewById(R.id.tv_price);
            divider = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is optional; a null intent or a missing extra passes null to the
        // monitor.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity", "com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity", "onResume",
                false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
