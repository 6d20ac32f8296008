/*
 * Lets the user pick expiry batches and their quantities for one returned product, then hands the
 * updated product back to the caller. The product arrives serialized under "info" and the order id
 * under "orderid". The presenter fetches batch data for that order and delivers it through
 * showBatchList. The single list row and each batch line open the batch-setting screen with
 * request code 100, and onActivityResult merges its reply back into the product's batch list.
 * Confirm checks the summed quantities against what is still returnable and returns the product
 * under "info".
 */
package com.quarinex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.presenter.PosOrderReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosOrderReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;

import app.common3.TitleBarHelper;

import app.adapter.BaseListAdapter;

import router.RoutePath;

import statusbar.StatusBarHelper;

@RoutePath(path = "orderreturnchoicesinglebatch")
public class PosOrderReturnChoiceSingleBatchActivity extends BSBaseActivity<PosOrderReturnSettingBatchContract.View, PosOrderReturnSettingBatchPresenter> implements PosOrderReturnSettingBatchContract.View {

    @BindView(R.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.comfirm)
    public TextView comfirm;
    public ChoiceItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The product being edited. onActivityResult changes its batch list in place, both adapters
     * read it, and the same object is returned on confirm.
     */
    public AfterSaleProductInfo productInfo;
    /**
     * Batch data for the order from the presenter. It is empty until showBatchList replaces it,
     * and findBatchInfoById searches it.
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }


    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public PosOrderReturnSettingBatchPresenter createPresenter() {
        return new PosOrderReturnSettingBatchPresenter();
    }


    @Override
    public void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        // Replaces the reference rather than copying, so a lookup made before this runs finds
        // nothing and passes null to the next screen.
        batchInfoList = list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK reply carrying data is handled, whatever the request code; both launches in this
        // screen use 100.
        if (data != null && resultCode == RESULT_OK) {
            AddBatchInfo batchInfo = (AddBatchInfo) data.getSerializableExtra("batchinfo");
            // Replace the batch with the same number in place, or insert at the top
            int pos = 0;
            // Example: with batches [A, B, C], a reply for B removes B at index 1 and re-adds it
            // there, giving [A, B', C]. A reply for a new D leaves pos at 0, giving [D, A, B, C].
            for (int i = 0; i < productInfo.getAddBatchInfoList().size(); i++) {
                if (TextUtils.equals(productInfo.getAddBatchInfoList().get(i).getBatchNo(), batchInfo.getBatchNo())) {
                    productInfo.getAddBatchInfoList().remove(i);
                    pos = i;
                    break;
                }
            }
            productInfo.getAddBatchInfoList().add(pos, batchInfo);
            // Rebinding the single row recomputes the shown total and rebuilds the nested batch
            // list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0XFF, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择效期");
        productInfo = (AfterSaleProductInfo) getIntent().getSerializableExtra("info");
        // The query only fills batchInfoList, which is read later when a button is clicked, so
        // issuing it before the adapter exists does not affect the display.
        getPresenter().queryBatchInfo(getIntent().getStringExtra("orderid"));
        adapter = new ChoiceItemAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sumNum = 0;
                // The returnable amount is what was traded minus what was already refunded. For
                // example, traded 5 and refunded 2 gives 3, so batches of 2 and 2 (sum 4) are
                // rejected with a toast and the screen stays open.
                int afterSalesNum = productInfo.getTradeNum() - productInfo.getRefundNum();
                for (AddBatchInfo batchInfo : productInfo.getAddBatchInfoList()) {
                    // Null entries are skipped and add nothing to the sum.
                    if (batchInfo != null) {
                        sumNum = sumNum + batchInfo.getNumber();
                    }
                }
                if (sumNum > afterSalesNum) {
                    showToast("退货数量不可大于可退数量");
                    return;
                }
                // The select flag tells the caller whether any batch was chosen; a null or empty
                // list marks the product unselected.
                if (productInfo.getAddBatchInfoList() == null || productInfo.getAddBatchInfoList().isEmpty()) {
                    productInfo.setSelect(false);
                } else {
                    productInfo.setSelect(true);
                }
                Intent intent = new Intent();
                intent.putExtra("info", productInfo);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is optional; without an intent or that extra, null is passed to the
        // monitor entry call.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosOrderReturnChoiceSingleBatchActivity",
                "com.quarinex.pos.activity.PosOrderReturnChoiceSingleBatchActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Linear search of the presenter's batch data by inside id, returning the first match. It
     * returns null when the data has not arrived, is empty, or has no match.
     */
    private QueryBatchInfoResponse.QueryBatchInfo findBatchInfoById(String tradeId) {
        if (batchInfoList == null || batchInfoList.isEmpty()) {
            return null;
        }
        for (QueryBatchInfoResponse.QueryBatchInfo info : batchInfoList) {
            if (TextUtils.equals(info.getInsideId(), tradeId)) {
                return info;
            }
        }
        return null;
    }

    // Sums the chosen batch quantities and stores the total as the return quantity
    private int computeReturnNum() {
        int num = 0;
        // With no batches, the stored return quantity is reset to 0.
        if (productInfo.getAddBatchInfoList() == null || productInfo.getAddBatchInfoList().isEmpty()) {
            productInfo.setReturnNum(num);
            return num;
        }
        for (AddBatchInfo batchInfo : productInfo.getAddBatchInfoList()) {
            num = num + batchInfo.getNumber();
        }
        // This runs during binding, so each rebind of the row also writes the total back into
        // productInfo; for example, batches of 1 and 3 store 4.
        productInfo.setReturnNum(num);
        return num;
    }


    public class ChoiceItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numberView;
        public TextView addView;
        public XLinearLayout listView;
        /**
         * Assigned only when the product has batches; otherwise it is not replaced on bind.
         */
        public BatchListAdapter batchAdapter;

        public ChoiceItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            numberView = view.findViewById(R.id.number);
            addView = view.findViewById(R.id.add);
            listView = view.findViewById(R.id.listview);
        }
    }

    /**
     * Shows one row for the product, holding its title, total quantity, an add button and the
     * nested batch list.
     */
    public class ChoiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public ChoiceItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceItemViewHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChoiceItemViewHolder vh = (ChoiceItemViewHolder) holder;
            vh.titleView.setText(productInfo.getItemTitle());
            vh.numberView.setText("数量: " + computeReturnNum());
            vh.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the batch-setting screen without an existing batch, so the reply is
                    // added as new unless its batch number already exists. The position passed
                    // here is the row index, which is 0 for the only row.
                    Router.getInstance()
                            .build("orderreturnsettingbatch")
                            .withSerializable("querybatchinfo", findBatchInfoById("" + productInfo.getTradeId()))
                            .withSerializable("info", productInfo)
                            .withInt("pos", position)
                            .navigation(PosOrderReturnChoiceSingleBatchActivity.this, 100);
                }
            });
            // The nested adapter is rebuilt on every bind, backed by the product's own list, so
            // changes from onActivityResult appear after notifyDataSetChanged.
            if (productInfo.getAddBatchInfoList() != null && !productInfo.getAddBatchInfoList().isEmpty()) {
                vh.batchAdapter = new BatchListAdapter(mContext, position);
                vh.batchAdapter.setData(productInfo.getAddBatchInfoList());
                vh.listView.setAdapter(vh.batchAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // One row when a product was passed in, none otherwise.
            return productInfo != null ? 1 : 0;
        }
    }

    /**
     * Renders each chosen batch inside the row's XLinearLayout; the position field records the
     * parent row index.
     */
    public class BatchListAdapter extends BaseListAdapter<AddBatchInfo> {
        public int position;

        public BatchListAdapter(Context context, int position) {
            super(context, R.layout.pos_item_change_batch_item);
            this.position = position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent, boolean inflateConvertView) {
            // A new holder wraps convertView on every call, and convertView itself is returned as
            // the line's view.
            BatchItemViewHolder vh = new BatchItemViewHolder(convertView);
            final AddBatchInfo batchInfo = data.get(position);
            vh.nameView.setText(batchInfo.getBatchNo());
            vh.numberView.setText("数量: " + batchInfo.getNumber());
            // A missing barcode or production date shows the label with an empty value.
            vh.barcodeView.setText("效期条码:" + (TextUtils.isEmpty(batchInfo.getValBarCode()) ? "" : batchInfo.getValBarCode()));
            vh.makeDateView.setText("生产日期:" + (TextUtils.isEmpty(batchInfo.getStartTime()) ? "" : batchInfo.getStartTime()));
            vh.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edits an existing batch by passing it under "batchinfo" and its index in the
                    // batch list as "pos". Here position is the method parameter, which shadows
                    // the field.
                    Router.getInstance()
                            .build("orderreturnsettingbatch")
                            .withSerializable("querybatchinfo", findBatchInfoById("" + productInfo.getTradeId()))
                            .withSerializable("info", productInfo)
                            .withInt("pos", position)
                            .withSerializable("batchinfo", batchInfo)
                            .navigation(PosOrderReturnChoiceSingleBatchActivity.this, 100);
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    public class BatchItemViewHolder {
        public View lineView;
        public TextView nameView;
        public TextView numberView;
        public TextView changeView;
        public TextView barcodeView;
        public TextView makeDateView;

        public BatchItemViewHolder(View view) {
            lineView = view.findViewById(R.id.line);
            nameView = view.findViewById(R.id.name);
            numberView = view.findViewById(R.id.number);
            changeView = view.findViewById(R.id.change);
            barcodeView = view.findViewById(R.id.val_barcode);
            makeDateView = view.findViewById(R.id.make_date);
        }
    }
}
