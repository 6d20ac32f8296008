/*
 * Shows the sub-items of one return product in a list and lets the user attach batch entries to
 * each before confirming. The product arrives in the "info" extra and its sub-item list drives
 * SubItemAdapter. The presenter's batch query for the "orderid" extra fills batchInfoList through
 * showBatchList. Add and change buttons open the "orderreturnsettingbatch" route with request code
 * 100, passing the sub-item's position, and onActivityResult merges the returned batch into that
 * sub-item and redraws. Confirm checks the quantity sums per sub-item and returns the product,
 * marked selected, as the OK result.
 */
package com.quarinex.pos.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quarinex.pos.R2;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.presenter.PosOrderReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosOrderReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;
import router.RoutePath;
import statusbar.StatusBarHelper;
import app.common3.TitleBarHelper;

@RoutePath(path = "orderreturnchoicemultiplebatch")
public class PosOrderReturnChoiceMultipleBatchActivity extends
        BSBaseActivity<PosOrderReturnSettingBatchContract.View, PosOrderReturnSettingBatchPresenter> implements
        PosOrderReturnSettingBatchContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R2.id.comfirm)
    public TextView comfirm;

    public LinearLayoutManager layoutManager;
    public SubItemAdapter adapter;

    /**
     * Starts empty so getItemCount and the confirm loop have a list before onCreate replaces it
     * with the product's sub-items; positions in this list are the "pos" values sent to and
     * received back from the batch-setting screen.
     */
    public ArrayList<AfterSaleProductInfo.SubItemInfo> subItemList = new ArrayList<>();
    /**
     * Filled only when the presenter calls showBatchList; until then findBatchInfo finds nothing
     * and the routes receive null for "querybatchinfo".
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();

    /**
     * Read from the "info" extra in onCreate, passed to every batch-setting route, and returned
     * marked selected on confirm.
     */
    public AfterSaleProductInfo productInfo;

    @Override
    public PosOrderReturnSettingBatchPresenter createPresenter() {
        return new PosOrderReturnSettingBatchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBar(titleBarLayout, this, "选择效期");
        // The cast and the getSubItemList call right after it need an AfterSaleProductInfo under
        // "info"; without it onCreate fails.
        productInfo = (AfterSaleProductInfo) getIntent().getSerializableExtra("info");
        subItemList = productInfo.getSubItemList();

        // Starts the batch query before the list is set up; the answer comes back later through
        // showBatchList or showError.
        getPresenter().queryBatchInfo(getIntent().getStringExtra("orderid"));

        adapter = new SubItemAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sub-items that have itemBatchInfo and a non-null added list are checked,
                // and for each the added batch numbers must add up to the return quantity: with a
                // return quantity of 5, batches of 2 and 3 pass, while 2 and 2 show the toast and
                // keep the screen open.
                for (AfterSaleProductInfo.SubItemInfo subItem : subItemList) {
                    if (subItem.getItemBatchInfo() != null && !subItem.getItemBatchInfo()
                            .isEmpty()) {
                        if (subItem.getAddBatchInfoList() != null) {
                            int num = 0;
                            for (AddBatchInfo info : subItem.getAddBatchInfoList()) {
                                num = num + info.getNumber();
                            }
                            if (num != subItem.getReturnNum()) {
                                showToast("各批号数量之和必须等于子商品总数量");
                                return;
                            }
                        }
                    }
                }
                // Reached only when every checked sub-item balances; the product goes back to the
                // caller under the same "info" key it came in with.
                productInfo.setSelect(true);
                Intent data = new Intent();
                data.putExtra("info", productInfo);
                setResult(Activity.RESULT_OK, data);
                finishActivity();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any OK result carrying data is treated as a batch
        // result; "pos" falls back to 0 when absent.
        if(data != null && resultCode == Activity.RESULT_OK){
            AddBatchInfo addBatchInfo = (AddBatchInfo) data.getSerializableExtra("batchinfo");
            int pos = data.getIntExtra("pos",0);
            AfterSaleProductInfo.SubItemInfo subItemInfo = subItemList.get(pos);
            // Creates the list when the first batch is added to a sub-item so the search and
            // insert below can run.
            if(subItemInfo.getAddBatchInfoList() == null){
                subItemInfo.setAddBatchInfoList(new ArrayList<AddBatchInfo>());
            }
            // A batch with the same number is replaced in place; a new one goes to the front.
            int tempIndex = 0;
            // Example with batches [A, B, C]: a returned B is removed at index 1 and reinserted at
            // 1, keeping the order; a returned D finds no match, tempIndex stays 0, and the list
            // becomes [D, A, B, C].
            for(int i = 0;i < subItemInfo.getAddBatchInfoList().size();i++){
                if(TextUtils.equals(subItemInfo.getAddBatchInfoList().get(i).getBatchNo(),addBatchInfo.getBatchNo())){
                    subItemInfo.getAddBatchInfoList().remove(i);
                    tempIndex = i;
                    break;
                }
            }
            subItemInfo.getAddBatchInfoList().add(tempIndex,addBatchInfo);
            // Rebinds every row, which also rebuilds each sub-item's batch adapter from its
            // updated list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        // Replaces the list wholesale; it is read only when an add or change button is tapped, so
        // no redraw is needed here.
        batchInfoList = list;
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Compares a sub-item's trade id with each batch record's inside id and returns the first
     * match, or null when the list is empty, not yet loaded, or has no match.
     */
    private QueryBatchInfoResponse.QueryBatchInfo findBatchInfo(String tradeid) {
        if (batchInfoList != null && !batchInfoList.isEmpty()) {
            for (QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo : batchInfoList) {
                if (TextUtils.equals(queryBatchInfo.getInsideId(), tradeid)) {
                    return queryBatchInfo;
                }
            }
        }
        return null;
    }

    /**
     * One row per sub-item, reading subItemList and productInfo of the enclosing activity
     * directly.
     */
    public class SubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public SubItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubItemHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SubItemHolder subItemHolder = (SubItemHolder) holder;
            final AfterSaleProductInfo.SubItemInfo subItem = subItemList.get(position);
            subItemHolder.titleView.setText(subItem.getItemTitle());
            subItemHolder.numberView.setText("数量: " + String.valueOf(subItem.getReturnNum()));
            // The add button shows only for sub-items that have itemBatchInfo; its tap opens the
            // batch-setting route for this row without an existing batch, so the result is a new
            // entry or replaces one with the same batch number.
            if (subItem.getItemBatchInfo() != null && !subItem.getItemBatchInfo().isEmpty()) {
                subItemHolder.addView.setVisibility(View.VISIBLE);
                subItemHolder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().build("orderreturnsettingbatch").withSerializable("querybatchinfo", findBatchInfo(subItem.getTradeId()))
                                .withSerializable("info", productInfo).withInt("pos",position).navigation(PosOrderReturnChoiceMultipleBatchActivity.this, 100
                        );
                    }
                });
            } else {
                subItemHolder.addView.setVisibility(View.GONE);
            }
            if (subItem.getAddBatchInfoList() != null && !subItem.getAddBatchInfoList().isEmpty()) {
                subItemHolder.listView.setVisibility(View.VISIBLE);
                // A fresh BatchItemAdapter is made on each bind and given this row's position,
                // which its change buttons use to name the sub-item in the route.
                subItemHolder.batchAdapter = new BatchItemAdapter(PosOrderReturnChoiceMultipleBatchActivity.this,position);
                subItemHolder.batchAdapter.setData(subItem.getAddBatchInfoList());
                subItemHolder.listView.setAdapter(subItemHolder.batchAdapter);
            } else {
                subItemHolder.listView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return subItemList != null ? subItemList.size() : 0;
        }
    }

    public class SubItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numberView;
        public TextView addView;
        public XLinearLayout listView;
        public BatchItemAdapter batchAdapter;

        public SubItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.number);
            addView = itemView.findViewById(R.id.add);
            listView = itemView.findViewById(R.id.listview);
        }
    }

    /**
     * Lists the batches already added to one sub-item; the field position is that sub-item's index
     * in subItemList, not a batch index.
     */
    public class BatchItemAdapter extends BaseListAdapter<AddBatchInfo> {

        public int position;

        public BatchItemAdapter(Context context, int position) {
            super(context, R.layout.pos_item_change_batch_item);
            this.position = position;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isLastSection) {
            // The holder is built from convertView on every call and not stored, so each row's
            // views are looked up again each time.
            BatchItemHolder holder = new BatchItemHolder(convertView);
            final AddBatchInfo addBatchInfo = data.get(position);
            holder.nameView.setText(addBatchInfo.getBatchNo());
            holder.numberView.setText("数量: " + addBatchInfo.getNumber());
            holder.barcodeView.setText("效期条码:"+addBatchInfo.getValBarCode());
            holder.makeDateView.setText("生产日期:"+addBatchInfo.getStartTime());
            holder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the add button, this also passes the tapped batch under "batchinfo"
                    // so the setting screen can edit it; a result with the same batch number then
                    // replaces it in onActivityResult.
                    Router.getInstance().build("orderreturnsettingbatch").withSerializable("querybatchinfo", findBatchInfo(subItemList.get(BatchItemAdapter.this.position).getTradeId()))
                            .withSerializable("info", productInfo).withInt("pos",BatchItemAdapter.this.position).withSerializable("batchinfo", addBatchInfo).navigation(PosOrderReturnChoiceMultipleBatchActivity.this, 100
                    );
                }
            });
            return convertView;
        }
    }

    public class BatchItemHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView changeView;
        public TextView barcodeView;
        public TextView makeDateView;
        public View lineView;

        public BatchItemHolder(View itemView) {
            lineView = itemView.findViewById(R.id.line);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            changeView = itemView.findViewById(R.id.change);
            barcodeView = itemView.findViewById(R.id.val_barcode);
            makeDateView = itemView.findViewById(R.id.make_date);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntent is checked for null before reading the optional "key_refer_url" extra, which
        // goes to Monitor as the last argument.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry into onResume to Monitor under this class's name; the remaining arguments
        // are fixed values.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity",
                "com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
