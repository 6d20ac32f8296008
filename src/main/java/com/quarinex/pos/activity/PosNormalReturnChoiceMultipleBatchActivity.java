/*
 * Lets the operator assign expiry batches to each bound sub-item of a returned product, then
 * confirms the choice to the return flow. onCreate takes the product, gift flag and mode from the
 * intent, asks the presenter for batch data on all sub-item codes, and fills the outer list.
 * showBatchList later stores that data for findBatchInfo. Each lot-controlled row opens the batch
 * setting screen with request code 100, and onActivityResult merges the returned batch into that
 * row's list. The confirm button checks the batch totals, marks the product selected and registers
 * a NormalReturnEvent with ServiceHub before closing.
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
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import java.util.ArrayList;

import app.common3.TitleBarHelper;

import app.adapter.BaseListAdapter;

import app.core2.ServiceHub;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "normalreturnchoicemultiplebatch")
public class PosNormalReturnChoiceMultipleBatchActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View,
        PosNormalReturnSettingBatchPresenter> implements PosNormalReturnSettingBatchContract.View {


    @BindView(R.id.titleBarLayout)
    public TitleBarLayout titleBarLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.comfirm)
    public TextView comfirm;

    /**
     * Sub-items shown as rows. onCreate replaces this with goodsInfo.getVecBindPo(), which must be
     * an ArrayList for the cast to succeed.
     */
    public ArrayList<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> vecBindPoList = new ArrayList<>();
    /**
     * Batch data from the presenter. It stays empty until showBatchList runs, and until then
     * findBatchInfo returns null.
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean goodsInfo;
    public boolean zenPin;
    /**
     * Mode from the addorchange extra. The values 0, 1 and 2 choose the event type on confirm.
     */
    public int addOrChange;
    public VecBindPoAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Number of product units being returned. Each sub-item's batch quantities must total its
     * count times this value.
     */
    public int returnNum;

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    @Override
    public void showBatchError(String info) {
        showToast(info);
    }

    @Override
    public void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> arrayList) {
        batchInfoList = arrayList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The result must carry batchinfo. pos defaults to 0 and indexes vecBindPoList, so it must
        // name a valid row.
        AddBatchInfo info = (AddBatchInfo) data.getSerializableExtra("batchinfo");
        int pos = data.getIntExtra("pos", 0);
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = vecBindPoList.get(pos);
        if (vecBindPoBean.getAddBatchInfoList() == null) {
            vecBindPoBean.setAddBatchInfoList(new ArrayList<>());
        }

        // A batch with the same number replaces the old entry in its old place, and a new batch
        // number goes to the front. For example, with [B1, B2], returning B2 removes it at index 1
        // and re-adds it at 1, while returning B3 gives [B3, B1, B2].
        int pos1 = 0;
        for (int j = 0; j < vecBindPoBean.getAddBatchInfoList().size(); j++) {
            if (TextUtils.equals(vecBindPoBean.getAddBatchInfoList().get(j).getBatchNo(), info.getBatchNo())) {
                vecBindPoBean.getAddBatchInfoList().remove(j);
                pos1 = j;
                break;
            }
        }
        vecBindPoBean.getAddBatchInfoList().add(pos1, info);

        // Refreshes every row so the nested batch lists are rebuilt with the new entry.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择效期");

        goodsInfo = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("info");
        zenPin = getIntent().getBooleanExtra("isZenPin", false);
        addOrChange = getIntent().getIntExtra("addorchange", 0);
        // Batch data is requested only when the product has sub-items. The query string is each
        // code followed by a comma, so codes A and B give "A,B,".
        if (goodsInfo != null && goodsInfo.getVecBindPo() != null) {
            vecBindPoList = (ArrayList<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean>) goodsInfo.getVecBindPo();
            StringBuilder builder = new StringBuilder();
            for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : vecBindPoList) {
                builder.append(bean.getErpCodeX()).append(",");
            }
            getPresenter().queryBatchInfo(builder.toString());
        }
        // returnNum falls back to 0 when the info extra is missing.
        returnNum = goodsInfo != null ? goodsInfo.getReturnNum() : 0;
        adapter = new VecBindPoAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : vecBindPoList) {
                    // Only lot-controlled sub-items that have a batch list are checked. Their
                    // batch quantities must add up to count times returnNum; for example, count 2
                    // with returnNum 3 needs batches totalling 6, such as 4 and 2.
                    if (bean.getIslotcontrolX() != 0) {
                        //各批号数量之和与子商品总数量不相等时不能确认
                        if (bean.getAddBatchInfoList() != null) {
                            int count = 0;
                            for (AddBatchInfo info : bean.getAddBatchInfoList()) {
                                count += info.getNumber();
                            }
                            if(count !=bean.getCount() * returnNum){
                                showToast("各批号数量之和必须等于子商品总数量");
                                return;
                            }

                        }
                    }
                }
                // Reaching this point means every checked sub-item balanced, so the product is
                // marked selected and attached to the event.
                goodsInfo.setSelect(true);
                NormalReturnEvent event = new NormalReturnEvent();
                event.setObject(goodsInfo);
                // Mode 0 gives type 2, or 5 for a gift item. Mode 1 gives 3 or 6, and mode 2 gives
                // 4 or 7. Any other mode leaves the type unset.
                if (PosNormalReturnChoiceMultipleBatchActivity.this.addOrChange == 0) {
                    if (zenPin) {
                        event.setType(5);
                    } else {
                        event.setType(2);
                    }
                } else if (PosNormalReturnChoiceMultipleBatchActivity.this.addOrChange == 1) {
                    if (zenPin) {
                        event.setType(6);
                    } else {
                        event.setType(3);
                    }
                } else if (PosNormalReturnChoiceMultipleBatchActivity.this.addOrChange == 2) {
                    if (zenPin) {
                        event.setType(7);
                    } else {
                        event.setType(4);
                    }
                }
                ServiceHub.register(event);
                finishActivity();
            }
        });
    }

    /**
     * Linear search for the batch data whose goods code equals the sub-item code. It returns the
     * first match, or null when nothing matches or no data has arrived.
     */
    private QueryBatchInfoResponse.QueryBatchInfo findBatchInfo(String erpId) {
        QueryBatchInfoResponse.QueryBatchInfo info = null;
        if (batchInfoList == null || batchInfoList.isEmpty()) {
            return info;
        }
        for (QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo : batchInfoList) {
            if (TextUtils.equals(erpId, queryBatchInfo.getGoodsCode())) {
                info = queryBatchInfo;
                break;
            }
        }
        return info;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl =getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity", "com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "" , null, null, null, referUrl);
    }

    /**
     * Outer list adapter with one row per sub-item, reading the activity's vecBindPoList and
     * goodsInfo directly.
     */
    public class VecBindPoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public VecBindPoAdapter(Context context) {
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getItemCount() {
            return vecBindPoList != null ? vecBindPoList.size() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            BatchViewHolder batchViewHolder = (BatchViewHolder) holder;
            final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean = vecBindPoList.get(position);
            batchViewHolder.titleText.setText(bean.getSkuTitleX());
            // The shown quantity is the product's return number times the sub-item count, the same
            // total the confirm check requires.
            batchViewHolder.numberText.setText("数量: " + goodsInfo.getReturnNum()*bean.getCount());
            // Only rows whose lot flag is exactly 1 get the add button. It opens the batch setting
            // screen with this row's position and batch data, and the result comes back to
            // onActivityResult.
            if (bean.getIslotcontrolX() == 1) {
                batchViewHolder.addText.setVisibility(View.VISIBLE);
                batchViewHolder.addText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.getInstance().build("normalreturnsettingbatch")
                                .withInt("pos", position)
                                .withSerializable("querybatchinfo", findBatchInfo(bean.getErpCodeX()))
                                .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                    }
                });
            } else {
                batchViewHolder.addText.setVisibility(View.GONE);
            }

            {
                // A new inner adapter is built on every bind, so the nested list always shows the
                // row's current batch entries. An empty list is used when the row has none.
                batchViewHolder.batchAdapter = new BatchInfoAdapter(PosNormalReturnChoiceMultipleBatchActivity.this, position, bean.getErpCodeX());
                batchViewHolder.batchAdapter.setData(bean.getAddBatchInfoList() != null ? bean.getAddBatchInfoList() : new ArrayList<AddBatchInfo>());
                batchViewHolder.listView.setAdapter(batchViewHolder.batchAdapter);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BatchViewHolder(inflater.inflate(
                    R.layout.pos_item_choice_batch_item, parent, false));
        }
    }


    //子商品的批号信息
    public class BatchViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView numberText;
        public TextView addText;
        public XLinearLayout listView;
        public BatchInfoAdapter batchAdapter;

        /**
         * Holds the views of one sub-item row. batchAdapter is assigned later, in
         * onBindViewHolder.
         */
        public BatchViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            numberText = itemView.findViewById(R.id.number);
            addText = itemView.findViewById(R.id.add);
            listView = itemView.findViewById(R.id.listview);
        }
    }

    /**
     * Holder for one batch entry's views. A new one is built on every getView call rather than
     * kept on the view.
     */
    public class BatchItemViewHolder {

        public View lineView;
        public TextView nameText;
        public TextView numberText;
        public TextView changeText;
        public TextView barcodeText;
        public TextView makeDateText;


        public BatchItemViewHolder(View itemView) {
            lineView = itemView.findViewById(R.id.line);
            nameText = itemView.findViewById(R.id.name);
            numberText = itemView.findViewById(R.id.number);
            changeText = itemView.findViewById(R.id.change);
            barcodeText = itemView.findViewById(R.id.val_barcode);
            makeDateText = itemView.findViewById(R.id.make_date);
        }
    }

    /**
     * Inner list adapter for one sub-item's batches. position and erpCode identify the outer row,
     * so the change button can send the edit back to that row.
     */
    public class BatchInfoAdapter extends BaseListAdapter<AddBatchInfo> {

        public int position;
        public String erpCode;

        public BatchInfoAdapter(Context context, int position, String erpCode) {
            super(context, R.layout.pos_item_change_batch_item);
            this.position = position;
            this.erpCode = erpCode;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean hasLoading) {
            // convertView must be non-null here, since every view is looked up on it directly.
            BatchItemViewHolder holder = new BatchItemViewHolder(convertView);
            final AddBatchInfo batchInfo = data.get(position);
            // 批号由三段组成时只显示第一段
            String[] split = batchInfo.getBatchNo().split(",");
            if (split.length == 3) {
                holder.nameText.setText(split[0]);
            } else {
                // Other batch numbers are shown with all commas removed, so "A,B" shows as "AB",
                // while "A,B,C" shows only "A".
                String replace = batchInfo.getBatchNo().replaceAll(",", "");
                holder.nameText.setText(replace);
            }
            holder.numberText.setText("数量: " + batchInfo.getNumber());
            holder.barcodeText.setText("效期条码:" + batchInfo.getValBarCode());
            holder.makeDateText.setText("生产日期:" + batchInfo.getStartTime());
            // Editing sends the outer row's position, not this entry's index, together with the
            // entry. onActivityResult uses them to find the row and replace the entry with the
            // same batch number.
            holder.changeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance().build("normalreturnsettingbatch")
                            .withInt("pos", BatchInfoAdapter.this.position)
                            .withSerializable("batchinfo", batchInfo)
                            .withSerializable("querybatchinfo", findBatchInfo(erpCode))
                            .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }


}
