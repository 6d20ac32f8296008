/*
 * Lets the user spread one returned product's quantity over expiry batches, then posts the row
 * back as a NormalReturnEvent. onCreate reads the product row and flags from the intent and asks
 * the presenter for batch data, which arrives through showBatchList. A one-row RecyclerView shows
 * the product with its nested batch list. Add and change taps open the batch setting screen with
 * request code 100, and onActivityResult merges the returned batch into the row's list before
 * redrawing. The confirm button checks the batch total against the pack rate and picks an event
 * type from mode and the zenPin flag.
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

import app.adapter.BaseListAdapter;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import app.util.ToastUtil;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import router.RoutePath;

import java.util.ArrayList;

//选择效期
@RoutePath(path = "normalreturnchoicesinglebatch")
public class PosNormalReturnChoiceSingleBatchActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter> implements PosNormalReturnSettingBatchContract.View {

    @BindView(R.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.comfirm)
    public TextView comfirm;

    /**
     * Product row from the "info" extra; its batch list, select flag and return number are written
     * into it directly, so the row sent in the event carries these edits.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean goodsRow;
    /**
     * Batch data from the presenter; only its first entry is used, as the default handed to the
     * setting screen.
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfos = new ArrayList<>();

    public ChoiceAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Read from the "addorchange" extra; values 0, 1 and 2 pick the event type on confirm, and any
     * other value sets no type.
     */
    public int mode;
    public boolean zenPin;

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is taken as a batch result, whatever the request code; both
        // launches use 100.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        AddBatchInfo info = (AddBatchInfo) data.getSerializableExtra("batchinfo");

        // A returned batch whose batch number matches an existing entry replaces it in place; with
        // no match, index stays 0 and the batch is inserted at the front. Example: list [A, B]
        // with B returned gives index 1 and [A, B'], while C returned gives [C, A, B].
        int index = 0;
        for (int i = 0; i < goodsRow.getAddBatchInfoList().size(); i++) {
            if (TextUtils.equals(goodsRow.getAddBatchInfoList().get(i).getBatchNo(), info.getBatchNo())) {
                index = i;
                goodsRow.getAddBatchInfoList().remove(i);
                break;
            }
        }
        goodsRow.getAddBatchInfoList().add(index, info);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择效期");

        goodsRow = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("info");
        if (goodsRow != null) {
            // Cached for the adapter, which shows it instead of the summed batch count when it is
            // above zero.
            packRate = goodsRow.getPackRate();
            getPresenter().queryBatchInfo(goodsRow.getErpCode());
        }
        zenPin = getIntent().getBooleanExtra("isZenPin", false);

        mode = getIntent().getIntExtra("addorchange", 0);
        adapter = new ChoiceAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The select flag follows whether any batch exists and is set before the pack
                // check, so it changes even when confirm is refused.
                if (goodsRow.getAddBatchInfoList() == null
                        || goodsRow.getAddBatchInfoList().isEmpty()) {

                    goodsRow.setSelect(false);

                } else {
                    goodsRow.setSelect(true);
                }

                // For pack products the batch quantities must add up to the pack rate; pack rate 6
                // with batches of 2 and 3 sums to 5 and is refused with a toast.
                // calculateReturnNum also stores that sum as the row's return number.
                if (goodsRow.getPackRate() > 0 && calculateReturnNum() != goodsRow.getPackRate()) {
                    ToastUtil.showToast(mContext, "多包装商品[" + goodsRow.getBaseBarCode() + "]的效期退货数量[" + calculateReturnNum() + "]不等于商品退货数量[" + goodsRow.getPackRate() + "],不能退货");
                    return;
                }

                //conmit post event
                NormalReturnEvent event = new NormalReturnEvent();
                event.setObject(goodsRow);

                // Modes 0, 1 and 2 map to types 2, 3 and 4, or to 5, 6 and 7 when zenPin is set;
                // only mode 2 also sets Ypdm to false.
                if (mode == 0) {

                    if (zenPin) {
                        event.setType(5);
                    } else {
                        event.setType(2);
                    }
                } else if (mode == 1) {
                    if (zenPin) {
                        event.setType(6);
                    } else {
                        event.setType(3);
                    }
                } else if (mode == 2) {

                    if (zenPin) {
                        event.setType(7);
                        event.setYpdm(false);
                    } else {
                        event.setType(4);
                        event.setYpdm(false);
                    }
                }

                // The event is handed to ServiceHub before the screen closes.
                ServiceHub.register(event);

                finishActivity();


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to Monitor with the refer URL from the "key_refer_url" extra, or null
        // when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity",
                "com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    //返回首个效期批次
    private QueryBatchInfoResponse.QueryBatchInfo getFirstBatchInfo() {

        // Null until batch data has arrived, so the setting screen may receive a null default.
        return batchInfos != null && !batchInfos.isEmpty()
                ? batchInfos.get(0)
                : null;
    }

    /**
     * Sums the number of every added batch, giving 0 for a null or empty list, and writes the
     * total into the row as its return number before returning it.
     */
    private int calculateReturnNum() {

        int returnNum = 0;

        if (goodsRow.getAddBatchInfoList() != null
                && !goodsRow.getAddBatchInfoList().isEmpty()) {
            for (AddBatchInfo info : goodsRow.getAddBatchInfoList()) {
                returnNum += info.getNumber();
            }
        }

        goodsRow.setReturnNum(returnNum);

        return returnNum;
    }


    @Override
    public void showBatchError(String msg) {
        showToast(msg);
    }

    @Override
    public void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        // Replaces the list reference without refreshing the adapter, since only getFirstBatchInfo
        // reads it, at tap time.
        batchInfos = list;
    }


    public int packRate;

    /**
     * Lists the row's added batches inside the product item; each entry shows batch number,
     * barcode, make date and quantity, plus a change link.
     */
    public class BatchItemAdapter extends BaseListAdapter<AddBatchInfo> {

        public int position;

        public BatchItemAdapter(Context mContext, int position) {
            super(mContext, R.layout.pos_item_change_batch_item);
            this.position = position;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent, boolean selected) {
            BatchItemHolder holder = new BatchItemHolder(convertView);
            final AddBatchInfo batchInfo = data.get(position);

            // A batch number holding commas is read as fields: field 0 is the name, field 1 the
            // make date when there are at least 2, and field 3 the barcode when there are at least
            // 4; "a,b,c,d" shows a, b and d, and field 2 is never shown. Otherwise the separate
            // barcode and start time are used.
            if (batchInfo.getBatchNo().contains(",")) {

                String[] dts = batchInfo.getBatchNo().split(",");
                if (dts.length > 0) {

                    holder.nameView.setText(dts[0]);

                    if (dts.length >= 4) {
                        holder.barcodeView.setText("效期条码:" + dts[3]);
                    }
                    if (dts.length >= 2) {
                        holder.makeDateView.setText("生产日期:" + dts[1]);
                    }
                }

            } else {
                holder.nameView.setText(batchInfo.getBatchNo());
                holder.barcodeView.setText("效期条码:" + batchInfo.getValBarCode());
                holder.makeDateView.setText("生产日期:" + batchInfo.getStartTime());
            }


            holder.numberView.setText("数量: " + batchInfo.getNumber());
            holder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the setting screen to edit this batch; the returned batch replaces it
                    // by batch number in onActivityResult.
                    Router.getInstance().build("normalreturnsettingbatch")
                            .withInt("pos", position)
                            .withSerializable("batchinfo", batchInfo)
                            .withSerializable("querybatchinfo", getFirstBatchInfo())
                            .navigation(PosNormalReturnChoiceSingleBatchActivity.this, 100);
                }
            });
            return convertView;
        }
    }

    /**
     * Shows a single item for the product row, or none when the row is missing.
     */
    public class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ChoiceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            //只显示一条数据的选项
            return goodsRow != null ? 1 : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;

            viewHolder.titleView.setText(goodsRow.getSkuTitle());

            // A pack rate above zero is shown as the quantity; otherwise the batch total is shown,
            // which also updates the row's return number.
            if (packRate > 0) {
                viewHolder.numberView.setText("数量: " + packRate);
            } else {
                viewHolder.numberView.setText("数量:" + calculateReturnNum());
            }

            viewHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the setting screen with no batch, to add one; the result is merged in
                    // onActivityResult.
                    Router.getInstance().build("normalreturnsettingbatch")
                            .withInt("pos", position)
                            .withSerializable("querybatchinfo", getFirstBatchInfo())
                            .navigation(PosNormalReturnChoiceSingleBatchActivity.this, 100);
                }
            });

            // The nested list gets an adapter only when batches exist.
            if (goodsRow.getAddBatchInfoList() != null && !goodsRow.getAddBatchInfoList().isEmpty()) {

                viewHolder.batchAdapter = new BatchItemAdapter(mContext, position);
                viewHolder.batchAdapter.setData(goodsRow.getAddBatchInfoList());
                viewHolder.batchList.setAdapter(viewHolder.batchAdapter);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }
    }

    /**
     * Looks up the batch item views by id from the given view each time getView runs.
     */
    public class BatchItemHolder {

        public TextView nameView;
        public TextView changeView;
        public TextView numberView;
        public View lineView;
        public TextView barcodeView;
        public TextView makeDateView;

        public BatchItemHolder(View convertView) {
            lineView = convertView.findViewById(R.id.line);
            nameView = convertView.findViewById(R.id.name);
            numberView = convertView.findViewById(R.id.number);
            changeView = convertView.findViewById(R.id.change);
            barcodeView = convertView.findViewById(R.id.val_barcode);
            makeDateView = convertView.findViewById(R.id.make_date);
        }
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView addView;
        public TextView numberView;
        public XLinearLayout batchList;
        /**
         * Set in onBindViewHolder only when the row has batches.
         */
        public BatchItemAdapter batchAdapter;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.number);
            addView = itemView.findViewById(R.id.add);
            batchList = itemView.findViewById(R.id.listview);
        }
    }


}
