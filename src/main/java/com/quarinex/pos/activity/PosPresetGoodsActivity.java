/*
 * Lets the user pick preset goods, grouped by category, and submits the picked ones through the
 * presenter. onCreate reads the intent extras, wires the category and goods adapters and the
 * chosen-list dialog, then asks the presenter for goods. The goods arrive in showPresetGoods as a
 * category-to-goods map, a flat list and a code-to-name map. Goods taps and dialog actions flip a
 * model's select flag, then recompute per-category counts and totals. The flag is shared because
 * displayedGoodsList and selectedGoodsList hold the same objects as goodsMap. Submission calls
 * addFirstGoods, and its callbacks feed returned goods back in until an empty list arrives, then
 * post a source-specific event and finish.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosPresetCateNameAdapter;
import com.quarinex.pos.adapter.PosPresetGoodsListAdapter;
import com.quarinex.pos.dialog.PosPresetChosenListDialog;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.PresetCateNameItemModel;
import com.quarinex.pos.model.PresetGoodsAddItemEventBean;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.presenter.PosPresetContract;
import com.quarinex.pos.presenter.PosPresetGoodsPresenter;
import com.quarinex.router.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import router.RoutePath;

@RoutePath(path = "pospresetgoods")
public class PosPresetGoodsActivity extends BSBaseActivity<PosPresetContract.View, PosPresetGoodsPresenter>
        implements PosPresetContract.View {

    /**
     * Values of the "source" extra: qryShopInfo posts a QueryShopEvent for SOURCE_SHOP and a
     * NormalReturnEvent of type 1 for SOURCE_RETURN.
     */
    public static final int SOURCE_RETURN = 0;
    public static final int SOURCE_SHOP = 1;

    @BindView(R.id.recycler_cate_list)
    public RecyclerView recycler_cate_list;
    @BindView(R.id.recycler_goods_list)
    public RecyclerView recycler_goods_list;
    @BindView(R.id.tv_total_price)
    public TextView tv_total_price;
    @BindView(R.id.tv_total_count)
    public TextView tv_total_count;
    @BindView(R.id.img_back)
    public ImageView img_back;

    public PosPresetCateNameAdapter cateAdapter;
    public PosPresetGoodsListAdapter goodsAdapter;
    public List<PresetCateNameItemModel> cateNameList = new ArrayList<>();
    /**
     * Flat list from showPresetGoods, used only for the price total; recalcTotals copies selection
     * into it by goods code, so its entries need not be the map's objects.
     */
    public List<PresetGoodsListModel> allGoodsList = new ArrayList<>();
    /**
     * Models in the order they were first tapped. A dialog toggle can leave an entry here with
     * select false, so syncChosenDialog and submitSelectedGoods filter on isSelect.
     */
    public List<PresetGoodsListModel> selectedGoodsList = new ArrayList<>();
    /**
     * Mirrors the goods adapter's contents; click positions index into it, so it must be refilled
     * whenever the adapter is.
     */
    public List<PresetGoodsListModel> displayedGoodsList = new ArrayList<>();
    /**
     * Category code to its goods; null until showPresetGoods, which the dialog callbacks and
     * resetCategorySelection assume has run.
     */
    public Map<String, List<PresetGoodsListModel>> goodsMap;
    public PosPresetChosenListDialog chosenDialog;
    /**
     * Stays -1 until onCreate reads the extra, which defaults to SOURCE_SHOP; any other value
     * makes qryShopInfo post nothing.
     */
    public int source = -1;
    public boolean loading;
    public boolean zenPin;
    public boolean returnGoods;
    public String posId;
    public String uId;
    /**
     * Tracks the show/hide toggle; toggleChosenDialog checks it together with the real dialog
     * state.
     */
    public boolean chosenDialogShowing;
    /**
     * The list the dialog was last given, so onItemRemove can index it by position. It starts as
     * selectedGoodsList itself and becomes a filtered copy after syncChosenDialog.
     */
    private List<PresetGoodsListModel> chosenShownList = selectedGoodsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preset_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        posId = getIntent().getStringExtra("posId");
        uId = getIntent().getStringExtra("uId");
        source = getIntent().getIntExtra("source", SOURCE_SHOP);
        returnGoods = getIntent().getBooleanExtra("isReturnGoods", false);
        zenPin = getIntent().getBooleanExtra("isZenPin", false);

        // Start from zero; syncChosenDialog and onItemRemove read these texts back as the totals
        // shown in the dialog.
        tv_total_price.setText("￥0.00");
        tv_total_count.setText("0");

        getPresenter().setPosInfo(posId, uId, zenPin);

        recycler_cate_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recycler_goods_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // Ignored until goodsMap is loaded or when the code is empty. Otherwise it swaps the goods
        // adapter and displayedGoodsList to that category and highlights only the tapped row.
        cateAdapter = new PosPresetCateNameAdapter(mContext, new PosPresetCateNameAdapter.CateNameClickListener() {
            @Override
            public void onCateClick(String cateCode, int position) {
                if (goodsMap != null && !goodsMap.isEmpty() && !TextUtils.isEmpty(cateCode)) {
                    List<PresetGoodsListModel> goodsList = goodsMap.get(cateCode);
                    goodsAdapter.clear();
                    goodsAdapter.addAll(goodsList);
                    goodsAdapter.notifyDataSetChanged();

                    displayedGoodsList.clear();
                    displayedGoodsList.addAll(goodsList);

                    for (PresetCateNameItemModel item : cateNameList) {
                        item.setSelected(false);
                    }
                    cateNameList.get(position).setSelected(true);
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });

        goodsAdapter = new PosPresetGoodsListAdapter(mContext, new PosPresetGoodsListAdapter.PresetGoodsClickListener() {
            @Override
            public void onGoodsClick(int position) {
                // position comes from the adapter and indexes displayedGoodsList, which holds the
                // same items in the same order.
                if (!displayedGoodsList.isEmpty()) {
                    PresetGoodsListModel goodsModel = displayedGoodsList.get(position);
                    if (goodsModel != null) {
                        if (goodsModel.isSelect()) {
                            goodsModel.setSelect(false);
                            selectedGoodsList.remove(goodsModel);
                        } else {
                            goodsModel.setSelect(true);
                            // A dialog toggle can leave a deselected model in the list, so
                            // re-selecting it must not add a second copy.
                            if (!selectedGoodsList.contains(goodsModel)) {
                                selectedGoodsList.add(goodsModel);
                            }
                        }
                        goodsAdapter.notifyDataSetChanged();

                        syncChosenDialog();

                        // displayedGoodsList is the tapped item's category, so this is that
                        // category's count; with 3 of its goods selected, its row gets choseCount
                        // 3.
                        int selectCount = 0;
                        for (PresetGoodsListModel item : displayedGoodsList) {
                            if (item.isSelect()) {
                                selectCount++;
                            }
                        }

                        for (PresetCateNameItemModel cateItem : cateNameList) {
                            if (goodsModel.getPreset_catecode().equals(cateItem.getPresetCateCode())) {
                                cateItem.setChoseCount(selectCount);
                            }
                        }
                        cateAdapter.notifyDataSetChanged();

                        recalcTotals();
                    }
                }
            }
        });

        getPresenter().getPresentGoodsList();

        chosenDialog = new PosPresetChosenListDialog(mContext, new PosPresetChosenListDialog.Listener() {
            @Override
            public void onItemRemove(int position) {
                // position indexes chosenShownList, the list the dialog currently shows, not
                // necessarily selectedGoodsList.
                PresetGoodsListModel item = chosenShownList.get(position);
                // Flips the flag rather than removing the item, so it stays in selectedGoodsList
                // and can be flipped back from the dialog.
                if (item.isSelect()) {
                    item.setSelect(false);
                } else {
                    item.setSelect(true);
                }

                // From here the dialog shows every entry of selectedGoodsList, deselected ones
                // included, and chosenShownList follows so later positions still match.
                chosenDialog.setChosenList(selectedGoodsList);
                chosenShownList = selectedGoodsList;

                // Reloads the item's category into the goods list so its new flag is visible
                // there; the item's category must be a key of goodsMap.
                List<PresetGoodsListModel> goodsList = goodsMap.get(item.getPreset_catecode());
                for (PresetGoodsListModel goods : goodsList) {
                    if (item.getGoods_code().equals(goods.getGoods_code())) {
                        goods.setSelect(item.isSelect());
                    }
                }
                displayedGoodsList.clear();
                displayedGoodsList.addAll(goodsList);
                goodsAdapter.clear();
                goodsAdapter.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();

                int selectCount = 0;
                for (PresetGoodsListModel goods : displayedGoodsList) {
                    if (goods.isSelect()) {
                        selectCount++;
                    }
                }

                for (PresetCateNameItemModel cateItem : cateNameList) {
                    if (item.getPreset_catecode().equals(cateItem.getPresetCateCode())) {
                        cateItem.setChoseCount(selectCount);
                    }
                }
                cateAdapter.notifyDataSetChanged();

                recalcTotals();

                chosenDialog.setTotals(tv_total_price.getText().toString(), tv_total_count.getText().toString());
            }

            @Override
            public void onSure() {
                submitSelectedGoods();
            }

            @Override
            public void onClear() {
                resetCategorySelection();
            }
        });

        syncChosenDialog();
    }

    /**
     * Pushes only the still-selected entries, with the current totals text, to the dialog. With
     * selectedGoodsList [A selected, B not], the dialog and chosenShownList become [A]; if nothing
     * is selected, the dialog keeps what it had.
     */
    private void syncChosenDialog() {
        if (!selectedGoodsList.isEmpty()) {
            List<PresetGoodsListModel> selected = new ArrayList<>();
            for (PresetGoodsListModel model : selectedGoodsList) {
                if (model.isSelect()) {
                    selected.add(model);
                }
            }
            if (!selected.isEmpty()) {
                chosenShownList = selected;
                chosenDialog.setChosenListWithTotals(selected,
                        tv_total_price.getText().toString(),
                        tv_total_count.getText().toString());
            }
        }
    }

    /**
     * Builds one category row per goodsNameMap key, in that map's iteration order, highlights the
     * first row and shows its goods. With an empty goodsNameMap, only goodsMap is updated.
     */
    @Override
    public void showPresetGoods(Map<String, List<PresetGoodsListModel>> nameListItemMap,
                                List<PresetGoodsListModel> allList, Map<String, String> goodsNameMap) {
        goodsMap = nameListItemMap;

        List<PresetCateNameItemModel> cateList = new ArrayList<>();
        for (String key : goodsNameMap.keySet()) {
            PresetCateNameItemModel item = new PresetCateNameItemModel();
            item.setPresetCateCode(key);
            item.setPresetCateName(goodsNameMap.get(key));
            cateList.add(item);
        }

        if (!cateList.isEmpty()) {
            cateList.get(0).setSelected(true);
            cateAdapter.addAll(cateList);
            recycler_cate_list.setAdapter(cateAdapter);
            cateAdapter.notifyDataSetChanged();
            cateNameList.clear();
            cateNameList.addAll(cateList);

            displayedGoodsList.clear();
            // The first category code must be a key of goodsMap, since addAll of a missing (null)
            // entry throws.
            displayedGoodsList.addAll(goodsMap.get(cateList.get(0).getPresetCateCode()));

            goodsAdapter.clear();
            goodsAdapter.addAll(displayedGoodsList);
            recycler_goods_list.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();

            allGoodsList.clear();
            allGoodsList.addAll(allList);
        }
    }

    /**
     * onGoodsAdded, onGoodsAddFailed and the add event all route the returned list to
     * submitOrFinish, which resubmits it or closes when it is empty.
     */
    @Override
    public void onGoodsAdded(List<PresetGoodsListModel> goodsList) {
        submitOrFinish(goodsList);
    }

    @Override
    public void onGoodsAddFailed(String msg, List<PresetGoodsListModel> goodsList) {
        ToastUtil.showToast(mContext, msg);
        submitOrFinish(goodsList);
    }

    public void onEventMainThread(PresetGoodsAddItemEventBean event) {
        submitOrFinish(event.getList());
    }

    private void qryShopInfo() {
        if (source == SOURCE_SHOP) {
            ServiceHub.register(new QueryShopEvent(uId, posId));
        } else if (source == SOURCE_RETURN) {
            NormalReturnEvent event = new NormalReturnEvent();
            event.setType(1);
            ServiceHub.register(event);
        }
    }

    /**
     * Dispatches the three bound click views by id; the view bindings route their clicks here.
     */
    @OnClick({R.id.tv_sure, R.id.tv_details, R.id.img_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            submitSelectedGoods();
        } else if (view.getId() == R.id.tv_details) {
            toggleChosenDialog();
        } else if (view.getId() == R.id.img_back) {
            finishActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when the activity has no intent or the extra is absent; passed as the last argument
        // to Monitor.onMonitorEnter.
        String propertyName = null;
        Intent arguments = getIntent();
        if (arguments != null) {
            propertyName = arguments.getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosPresetGoodsActivity", "com.quarinex.pos.activity.PosPresetGoodsActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, propertyName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Hides the dialog only when both the flag and the real dialog say it is showing; otherwise it
     * refreshes and shows it. An empty selectedGoodsList gives a toast instead, and a list with
     * nothing still selected shows the dialog's previous contents.
     */
    private void toggleChosenDialog() {
        if (chosenDialogShowing && isDialogShowing(chosenDialog)) {
            chosenDialogShowing = false;
            if (isDialogShowing(chosenDialog)) {
                chosenDialog.dismissAllowingStateLoss();
            }
        } else {
            if (selectedGoodsList.isEmpty()) {
                ToastUtil.showToast(mContext, "暂未选择任何商品!");
            } else {
                chosenDialogShowing = true;
                syncChosenDialog();
                if (!isDialogShowing(chosenDialog)) {
                    chosenDialog.show(getSupportFragmentManager(), null);
                }
            }
        }
    }

    // Carries the selection of the shown category into the full list, then totals price and count.
    private void recalcTotals() {
        for (PresetGoodsListModel item : allGoodsList) {
            for (PresetGoodsListModel selected : displayedGoodsList) {
                if (selected.getGoods_code().equals(item.getGoods_code()) && selected.isSelect()) {
                    item.setSelect(true);
                }
            }
        }

        long totalPrice = 0;
        for (PresetGoodsListModel item : allGoodsList) {
            if (item.isSelect()) {
                totalPrice += item.getSale_price();
            }
        }

        // The sum is divided by 10000 and shown with two decimals. For example, selected prices
        // summing to 125000 show as "￥12.50".
        tv_total_price.setText("￥" + String.format(Locale.US, "%.2f", totalPrice / 10000.0));

        // The count is the sum of per-category chosen counts, not selectedGoodsList's size:
        // categories with 2 and 1 selected give "3".
        int totalCount = 0;
        for (PresetCateNameItemModel item : cateNameList) {
            totalCount += item.getChoseCount();
        }

        tv_total_count.setText(String.valueOf(totalCount));
    }

    /**
     * An empty list and a list whose entries are all deselected each get their own toast.
     * Otherwise, only the selected entries go to addFirstGoods with the returnGoods flag.
     */
    private void submitSelectedGoods() {
        if (selectedGoodsList.isEmpty()) {
            ToastUtil.showToast(mContext, "您还未选择商品");
        } else {
            List<PresetGoodsListModel> finalList = new ArrayList<>();
            for (PresetGoodsListModel item : selectedGoodsList) {
                if (item.isSelect()) {
                    finalList.add(item);
                }
            }

            if (!finalList.isEmpty()) {
                getPresenter().addFirstGoods(finalList, returnGoods);
            } else {
                ToastUtil.showToast(mContext, "请选择需要加购的商品！");
            }
        }
    }

    /**
     * Clears every flag and count, highlights the first category and shows its goods, then empties
     * selectedGoodsList and zeroes the totals text directly. It needs goodsMap loaded and at least
     * one category, since it reads index 0.
     */
    private void resetCategorySelection() {
        for (PresetCateNameItemModel item : cateNameList) {
            item.setChoseCount(0);
        }

        for (String key : goodsMap.keySet()) {
            List<PresetGoodsListModel> goodsList = goodsMap.get(key);
            for (PresetGoodsListModel goods : goodsList) {
                goods.setSelect(false);
            }
        }

        for (PresetCateNameItemModel item : cateNameList) {
            item.setSelected(false);
        }
        cateNameList.get(0).setSelected(true);
        cateAdapter.notifyDataSetChanged();

        List<PresetGoodsListModel> goodsList = goodsMap.get(cateNameList.get(0).getPresetCateCode());
        if (goodsList != null && !goodsList.isEmpty()) {
            goodsAdapter.clear();
            goodsAdapter.addAll(goodsList);
            recycler_goods_list.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();

            displayedGoodsList.clear();
            displayedGoodsList.addAll(goodsList);
        }

        selectedGoodsList.clear();
        syncChosenDialog();

        tv_total_price.setText("￥0.00");
        tv_total_count.setText("0");
    }

    // Hands the goods to the presenter; with none left, notifies the caller by source and closes.
    private void submitOrFinish(List<PresetGoodsListModel> goodsList) {
        // goodsList must be non-null; a non-empty list goes back to the presenter, and only an
        // empty one ends the loop.
        if (!goodsList.isEmpty()) {
            getPresenter().addFirstGoods(goodsList, returnGoods);
        } else {
            qryShopInfo();
            finishActivity();
        }
    }

    /**
     * False for a null fragment or one whose Dialog has not been created yet.
     */
    public boolean isDialogShowing(DialogFragment dialogFragment) {
        return dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing();
    }

    @Override
    public void hideLoading() {
        loading = true;
    }

    @Override
    public PosPresetGoodsPresenter createPresenter() {
        return new PosPresetGoodsPresenter(mContext);
    }

    @Override
    public void showMessage(String errorMessage) {
        loading = false;
        ToastUtil.showToast(mContext, errorMessage);
    }

    @Override
    public void showToast2(String message) {
        ToastUtil.showToast(mContext, message);
    }
}
