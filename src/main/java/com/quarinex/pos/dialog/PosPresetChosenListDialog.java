/*
 * Presents the preset goods already chosen in a bottom sheet with their total price and count, and
 * reports clear, remove and confirm actions to a Listener. The sheet keeps its own copy of the
 * chosen list. The setters can be called before the view exists, because each skips the adapter or
 * TextViews while they are still null and initView applies the stored totals. refreshAdapter uses
 * both adapter and recyclerView, so initView must have run before initData calls it.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosPresetChosenListAdapter;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.router.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;

public class PosPresetChosenListDialog extends BaseBottomSheetDialog {

    public LinearLayout deleteLayout;
    public RecyclerView recyclerView;
    public TextView tvTotalPrice, tvTotalCount, tvSure;

    public PosPresetChosenListAdapter adapter;

    /**
     * A copy filled by the setters; the adapter is refilled from it on every refresh.
     */
    public List<PresetGoodsListModel> chosenList = new ArrayList<>();
    public String totalPrice;
    public String totalCount;
    public Listener listener;
    public Context context;

    /**
     * The listener may be null; every callback below checks it first.
     */
    public PosPresetChosenListDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface Listener {
        void onItemRemove(int index);
        void onSure();
        void  onClear();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_preset_goods_chosen;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initView(View view) {
        deleteLayout = view.findViewById(R.id.lin_delete);
        recyclerView = view.findViewById(R.id.recyc_preset_goods_chosen);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvTotalCount = view.findViewById(R.id.tv_total_count);
        tvSure = view.findViewById(R.id.tv_sure);

        // Set initial totals if available
        tvTotalPrice.setText(TextUtils.isEmpty(totalPrice) ? "￥0.00" : totalPrice);
        tvTotalCount.setText(TextUtils.isEmpty(totalCount) ? "0" : totalCount);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onSure();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties only this copy; the listener's onClear is what tells the
                // caller, after which the sheet closes.
                chosenList.clear();
                refreshAdapter();
                if(listener != null)
                    listener.onClear();
                ToastUtil.showToast(context,"已选商品已清空");
                dismissAllowingStateLoss();
            }
        });

        adapter = new PosPresetChosenListAdapter(context, new PosPresetChosenListAdapter.ChosenClickListener() {
            @Override
            public void onChosenClick(PresetGoodsListModel model, int index) {
                // The item is not removed from chosenList here; the listener only receives its
                // index.
                if(!chosenList.isEmpty()) {
                    refreshAdapter();
                    if(listener != null)
                        listener.onItemRemove(index);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Clearing before addAll keeps the adapter from holding duplicates, and setAdapter
        // re-attaches it before the full notify.
        adapter.clear();
        adapter.addAll(chosenList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setChosenList(List<PresetGoodsListModel> chosenList) {
        // Copies the elements so later changes to the caller's list do not show until the next set
        // call.
        this.chosenList.clear();
        this.chosenList.addAll(chosenList);
        if (adapter != null) {
            refreshAdapter();
        }
    }

    public void setTotals(String totalPrice, String totalCount) {
        this.totalPrice = totalPrice;
        this.totalCount = totalCount;
        if (tvTotalPrice != null) {
            tvTotalPrice.setText(TextUtils.isEmpty(totalPrice) ? "￥0.00" : totalPrice);
        }
        if (tvTotalCount != null) {
            tvTotalCount.setText(TextUtils.isEmpty(totalCount) ? "0" : totalCount);
        }
    }

    public void setChosenListWithTotals(List<PresetGoodsListModel> chosenList, String totalPrice, String totalCount) {
        this.chosenList.clear();
        this.chosenList.addAll(chosenList);
        this.totalPrice = totalPrice;
        this.totalCount = totalCount;
        if (adapter != null) {
            // Unlike setChosenList, this only notifies the adapter without refilling it from
            // chosenList, and it leaves the total TextViews alone, which read the stored totals
            // only in initView.
            adapter.notifyDataSetChanged();
        }
    }

}
