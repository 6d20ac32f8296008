/*
 * Shows a list of PageItemModel rows in a dialog fragment and turns the user's pick into a
 * LiveMarketState, which it passes to ServiceHub.register before dismissing itself. A tap stores
 * the row in selectedItem. A row that needs a parameter opens its code_url through Router and
 * leaves the dialog open, and one of the three onEventMainThread handlers later completes the pick
 * with a market item, a pool or a product. Each handler writes the chosen id into the first link
 * param of selectedItem and attaches an LSChooseMarketItemEvent to the state. The menu list must
 * be supplied through newInstance or setMenuList before onCreateView builds the adapter.
 */
package com.quarinex.decoration.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ServiceHub;
import app.live.LiveMarketState;

import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.view.MaxHeightRecyclerView;
import com.quarinex.router.Router;

import decoration.model.ProductSelectionHolder;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:类目的菜单栏对话框
 */
public class PageTypeChooseDialog extends KidDialogFragment {

    public PageTypeAdapter                            adapter;
    public MaxHeightRecyclerView                      recyclerView;
    public LinearLayoutManager                        layoutManager;
    /**
     * Held by reference, not copied, so the key_value writes made by the handlers also change the
     * caller's PageItemModel objects.
     */
    public List<PageItemModel>                        menuList;

    /**
     * Row last tapped in this dialog. Every onEventMainThread handler returns without doing
     * anything while this is still null, so a selection that arrives before any tap is dropped.
     */
    public PageItemModel                              selectedItem;

    public static PageTypeChooseDialog newInstance(List<PageItemModel> menuList) {
        PageTypeChooseDialog dialog = new PageTypeChooseDialog();
        dialog.setMenuList(menuList);
        return dialog;
    }


    /**
     * Sizes the window to 84% of the full display width and to its content height, centred, and
     * does nothing until both the dialog and its window exist. On a 1080-pixel-wide display 1080 *
     * 0.84 = 907.2, which the int cast truncates to 907.
     */
    public void configureWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.84);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(lp.width, lp.height);
        getDialog().getWindow().setGravity(Gravity.CENTER);


    }

    public List<PageItemModel> getMenuList() {
        return menuList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_page_type_menu_dialog, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        rootView.<ImageView>findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();

        });
        // Passes 45% of the display height, e.g. 2000 * 0.45 = 900 pixels on a 2000-pixel-tall
        // screen.
        recyclerView.setmMaxHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.45));
        // Must come after the findViewById above, because setAdapter dereferences recyclerView,
        // which is null until that point.
        setAdapter(menuList);
        setCancelable(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Handles a market item pick. The event's obj_token becomes key_value of the first link param,
     * and the event itself is stored on the state unchanged. A null or empty link_params list
     * skips only that write.
     */
    public void onEventMainThread(LSChooseMarketItemEvent event) {

        if (selectedItem == null) return;
        if (selectedItem.getLink_params() != null && !selectedItem.getLink_params().isEmpty()) {
            selectedItem.getLink_params().get(0).setKey_value(event.getObj_token());
        }
        LiveMarketState state = new LiveMarketState();
        state.setPageItemModel(selectedItem);
        state.setChooseMarketItemEvent(event);
        ServiceHub.register(state);
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        configureWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setAdapter(List<PageItemModel> list) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PageTypeAdapter(getContext());
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
    }

    public void setMenuList(List<PageItemModel> menuList) {
        this.menuList = menuList;
    }

    /**
     * Handles a pool pick by building an LSChooseMarketItemEvent from it, with poolid as obj_token
     * and a single cover image taken from getImage. The poolid is also written to the first link
     * param when one exists.
     */
    public void onEventMainThread(PoolItem31203Model model) {
        if (selectedItem == null) return;
        if (selectedItem.getLink_params() != null && !selectedItem.getLink_params().isEmpty()) {
            selectedItem.getLink_params().get(0).setKey_value(model.getPoolid());
        }
        LiveMarketState state = new LiveMarketState();
        state.setPageItemModel(selectedItem);
        // wrap the chosen pool as a market item event
        LSChooseMarketItemEvent event = new LSChooseMarketItemEvent();
        event.setObj_token(model.getPoolid());
        event.setObj_name(model.getPoolname());
        LSChooseMarketItemEvent.ObjExtendBean extend = new LSChooseMarketItemEvent.ObjExtendBean();
        List<LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX> coverImgs = new ArrayList<>();
        LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX coverImg = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
        coverImg.setUrl(model.getImage());
        coverImgs.add(coverImg);
        extend.setCover_img(coverImgs);
        event.setObj_extend(extend);
        state.setChooseMarketItemEvent(event);
        ServiceHub.register(state);
        dismissAllowingStateLoss();
    }

    /**
     * Handles a product pick by building an LSChooseMarketItemEvent with obj_type 2, obj_sub_type
     * 1 and the SKU's id, name, price and picture. The SKU id also goes into the first link param.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        if (selectedItem == null) return;
        if (selectedItem.getLink_params() != null && !selectedItem.getLink_params().isEmpty()) {
            selectedItem.getLink_params().get(0).setKey_value(holder.getInfo().getSkuId());
        }
        // wrap the chosen product as a market item event
        LSChooseMarketItemEvent event = new LSChooseMarketItemEvent();
        event.setObj_type(2);
        event.setObj_sub_type(1);
        event.setObj_id(holder.getInfo().getSkuId());
        event.setObj_name(holder.getInfo().getSkuName());
        // Long.parseLong accepts only an optional sign and digits, so "1990" gives 1990 while
        // "19.90" or null throws NumberFormatException. The throw leaves the method after
        // key_value is already set, and before any state is registered or the dialog is dismissed.
        event.setObj_price(Long.parseLong(holder.getInfo().getSkuReferPrice()));
        LSChooseMarketItemEvent.ObjExtendBean extend = new LSChooseMarketItemEvent.ObjExtendBean();
        List<LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX> coverImgs = new ArrayList<>();
        LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX coverImg = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
        coverImg.setUrl(holder.getInfo().getSkuPicUrl());
        coverImgs.add(coverImg);
        extend.setCover_img(coverImgs);
        event.setObj_extend(extend);
        LiveMarketState state = new LiveMarketState();
        state.setPageItemModel(selectedItem);
        state.setChooseMarketItemEvent(event);
        ServiceHub.register(state);
        dismissAllowingStateLoss();
    }


    /**
     * Every row uses one view type and one layout. The list shown is the dialog's menuList, held
     * by reference.
     */
    public class PageTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public final int      CATALOG_VIEW_TYPE = 1;
        public List<PageItemModel> datas;

        public PageTypeAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the menu is simply empty.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public int getItemViewType(int position) {

            // A null entry fails the instanceof test and falls back to the default type from
            // super, 0, for which onCreateViewHolder returns null.
            Object bean = datas.get(position);
            if (bean instanceof PageItemModel) {
                return CATALOG_VIEW_TYPE;
            }
            return super.getItemViewType(position);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == CATALOG_VIEW_TYPE) {
                ((PageTypeViewHolder) holder).bindData(datas.get(position), position, datas.size());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CATALOG_VIEW_TYPE) {
                return new PageTypeViewHolder(inflater.inflate(R.layout.live_page_type_item, parent, false));
            }
            return null;
        }

        /**
         * Stores the list reference and redraws every row through notifyDataSetChanged.
         */
        public void setData(List<PageItemModel> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }


    }

    public class PageTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View rootView;
        public ImageView iconView;
        public PageItemModel item;

        public PageTypeViewHolder(View view) {

            super(view);
            nameText = view.findViewById(R.id.tv_text);
            iconView = view.findViewById(R.id.iv_page_type_icon);
            // The listener reads item when it fires, so it always acts on the row most recently
            // bound to this recycled holder.
            view.setOnClickListener(v -> {
                selectedItem = item;


                // Routing happens only when need_param is true and there is at least one link
                // param. Otherwise, including need_param with a null or empty list, the row is
                // registered at once with no market item event and the dialog closes.
                if (item.isNeed_param() && item.getLink_params() != null && !item.getLink_params().isEmpty()) {
                    // The dialog stays open here, so selectedItem is kept until one of the
                    // onEventMainThread handlers completes the state.
                    Router.getInstance()
                            .build(item.getCode_url())
                            .navigation(getActivity());
                } else {
                    LiveMarketState state = new LiveMarketState();
                    state.setPageItemModel(selectedItem);
                    ServiceHub.register(state);
                    dismissAllowingStateLoss();
                }
            });
        }

        public void bindData(PageItemModel item, int position, int total) {
            // Set first so that the click listener from the constructor acts on the row now shown.
            this.item = item;
            nameText.setText(item.getName());
            // Shows ls_empty_menu until the icon loads. DiskCacheStrategy.RESULT keeps only the
            // final, transformed image in the disk cache.
            Glide.with(getContext())
                    .load(item.getIcon())
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iconView);
        }
    }




}
