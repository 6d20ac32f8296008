/*
 * Screen for setting up a live room: a left column of GoodsView slots holding chosen items, a
 * coupon-center switch, and a save button that asks the presenter to create the room. The
 * presenter drives it through the view callbacks: showRoomDetail fills slots and coupon state,
 * showPages opens the page chooser, getGoods collects what to save and onCreateSuccess calls
 * finishActivity. goodsListener is shared state set by the last clicked slot or switch, and
 * incoming LiveMarketState events and links go to it. After filling or removing a slot,
 * ensureEmptySlot leaves at least one empty slot.
 */
package com.quarinex.decoration.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;
import com.quarinex.decoration.live.presenter.LiveDecorationContact;
import com.quarinex.decoration.live.presenter.LiveDecorationPresenter;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.monitor.Monitor;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.goods.callback.GoodsListener;

import app.live.LiveMarketState;

import statusbar.StatusBarHelper;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;

import router.RoutePath;

import ui.scroll.DensityUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@RoutePath(path = "livedecoration")
public class LiveDecorationActivity extends BSBaseActivity<LiveDecorationContact.View,LiveDecorationPresenter>
        implements LiveDecorationContact.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.tv_tips)
    public TextView tvTips;
    @BindView(R2.id.ll_left_container)
    public LinearLayout ll_left_container;
    @BindView(R2.id.iv_right1_icon)
    public ImageView ivRight1Icon;
    @BindView(R2.id.iv_right1_switch)
    public ImageView ivRight1Switch;
    @BindView(R2.id.tv_save)
    public TextView tvSave;

    /**
     * Receives the next picked item or link; null until a slot or the switch is clicked, then it
     * points at the listener of the last one clicked.
     */
    public GoodsListener goodsListener;
    public GoodsListener rightListener;        // 占位符，当优惠券开关点击的时候生效
    /**
     * Slot views in the order they were added to ll_left_container; adds and removals touch both
     * together.
     */
    public List<GoodsView> goodsViews = new ArrayList<>();
    /**
     * Coupon entry; null means the coupon switch is off, and getGoods appends it after the slots
     * when set.
     */
    public RoomDetailModel.GoodsBean couponGoods;


    @Override
    public LiveDecorationPresenter createPresenter() {
        return new LiveDecorationPresenter();
    }

    @Override
    public void onCreateSuccess() {
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_decoration_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        // Bound fields are null until this runs, so it must precede the status bar, title bar and
        // click setup below.
        ButterKnife.bind(this);
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建直播", null, true);
        // While this listener is current, a picked item only shows a toast, and actions and
        // removals are ignored.
        rightListener = new GoodsListener() {
            @Override
            public void onAction(LiveMarketState liveMarketState, String link) {

            }

            @Override
            public void onItemClick(LiveMarketState liveMarketState) {
                showToast("rightListener1");
            }

            @Override
            public void onGoodsView(GoodsView curGoodsView) {

            }
        };


        // Clicks within 200 ms after an accepted one are dropped; doOnNext switches goodsListener
        // before the toggle runs.
        RxView.clicks(ivRight1Switch).throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext(o -> goodsListener = rightListener)
                .subscribe(o->{
                    // 打开或关闭优惠券商品
                    toggleCouponGoods();
                });

        // Clicks within 1500 ms after an accepted one are dropped, so a double tap sends one
        // createRoom.
        RxView.clicks(tvSave)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.createRoom());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * The state is dropped when no slot or switch has been clicked yet.
     */
    public void onEventMainThread(LiveMarketState liveMarketState) {
        if(goodsListener != null){
            goodsListener.onItemClick(liveMarketState);
        }
    }

    @Override
    public void showPages(List<PageItemModel> pages) {
        PageTypeChooseDialog.newInstance(pages)
                .show(getSupportFragmentManager(),"page_type_choose_dialog");
    }

    private void addEmptyGoodsView(){
        addGoodsView(null);
    }
    private void addGoodsView(RoomDetailModel.GoodsBean goodsBean){
        // 动态创建GoodsView
        final GoodsView goodsView = new GoodsView(getBaseContext());

        // The listener captures this slot, so actions fill and removals remove exactly the view
        // that created it.
        final GoodsListener listener = new GoodsListener() {
            @Override
            public void onItemClick(LiveMarketState liveMarketState) {
                mPresenter.onItemSelected(liveMarketState);
            }

            @Override
            public void onAction(LiveMarketState liveMarketState,String link) {
                // Fills this slot with a bean built from the picked item and link, then
                // ensureEmptySlot adds a new empty slot if this was the last empty one.
                goodsView.setData(buildGoodsBean(liveMarketState,link));
                // 因为保存的时候 only getData!=null的会保存，所以需要添加空白的view可供点击
                ensureEmptySlot();
            }

            @Override
            public void onGoodsView(GoodsView curGoodsView) {
                // Removing from both the list and the container keeps their orders matched; if the
                // removed slot was the only empty one, ensureEmptySlot adds another.
                goodsViews.remove(curGoodsView);
                ll_left_container.removeView(curGoodsView);
                // 判断是否需要添加空白控件
                ensureEmptySlot();
            }
        };
        goodsView.setData(goodsBean);
        // 设置事件回调
        goodsView.setListener(listener);
        // A click first makes this slot's own listener current, then asks the presenter for pages;
        // clicks within 1500 ms after an accepted one are ignored.
        RxView.clicks(goodsView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .doOnNext(aVoid -> this.goodsListener = goodsView.getListener())    // 修正当前的listener
                .subscribe(aVoid -> mPresenter.getPages());


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPxGlobal(10.0F);
        ll_left_container.addView(goodsView,layoutParams);
        goodsViews.add(goodsView);
    }

    private RoomDetailModel.GoodsBean buildGoodsBean(LiveMarketState liveMarketState, String link) {
        // Builds a slot-1 bean from the chosen event's type, subtype, name, id, price and extend
        // values; getChooseMarketItemEvent() and the resulting getObj_extend() must be non-null,
        // or a NullPointerException is thrown.
        RoomDetailModel.GoodsBean liveGoodsModel = new RoomDetailModel.GoodsBean();
        liveGoodsModel.setSlot(1);
        liveGoodsModel.setObj_type(liveMarketState.getChooseMarketItemEvent().getObj_type());
        liveGoodsModel.setObj_sub_type(liveMarketState.getChooseMarketItemEvent().getObj_sub_type());
        liveGoodsModel.setObj_name(liveMarketState.getChooseMarketItemEvent().getObj_name());
        liveGoodsModel.setObj_id(liveMarketState.getChooseMarketItemEvent().getObj_id());
        liveGoodsModel.setObj_price(liveMarketState.getChooseMarketItemEvent().getObj_price());
        liveGoodsModel.setObj_extend(liveMarketState.getChooseMarketItemEvent().getObj_extend());
        liveGoodsModel.getObj_extend().setLink(link);
        return liveGoodsModel;
    }

    @Override
    public List<RoomDetailModel.GoodsBean> getGoods() {
        // Keeps slot order and skips empty slots; e.g. slots A, empty, B with the switch on give
        // A, B, then the coupon bean.
        List<RoomDetailModel.GoodsBean> result = new ArrayList<>();
        for (GoodsView goodsView : goodsViews) {
            if (goodsView.getData() != null){
                result.add(goodsView.getData());
            }
        }
        // 优惠商品
        if (couponGoods != null){
            // The stored coupon bean is replaced by a freshly built one before saving, so only its
            // on or off state carries over; the cover comes from the current presenter config.
            couponGoods = buildCouponGoods();
            result.add(couponGoods);
        }
        return result;
    }

    /**
     * 根据直播间详情填充商品和领券中心
     */
    @Override
    public void showRoomDetail(RoomDetailModel detailModel){
        // slot = 1 商品
        // slot = 2 and obj_type = 99 and obj_sub_type = 1 领券中心数据
        List<RoomDetailModel.GoodsBean> goodsBeans = Observable
                .fromIterable(detailModel.getGoods() != null ? detailModel.getGoods() : Collections.<RoomDetailModel.GoodsBean>emptyList())
                .filter(new Predicate<RoomDetailModel.GoodsBean>() {
                    @Override
                    public boolean test(RoomDetailModel.GoodsBean liveGoodsModel) throws Exception {
                        return liveGoodsModel.getSlot() == 1;
                    }
                }).toList().blockingGet();
        // Slot-1 beans become slots in their listed order, and one empty slot is always added
        // after them, so a room with no items still shows one slot.
        for (int i = 0; i < goodsBeans.size(); i++) {
            addGoodsView(goodsBeans.get(i));
        }
        addEmptyGoodsView();

        // 存储优惠券商品
        Observable.fromIterable(detailModel.getGoods() != null ? detailModel.getGoods() : Collections.<RoomDetailModel.GoodsBean>emptyList())
                .filter(new Predicate<RoomDetailModel.GoodsBean>() {
                    @Override
                    public boolean test(RoomDetailModel.GoodsBean liveGoodsModel) throws Exception {
                        return liveGoodsModel.getSlot() == 2
                                && liveGoodsModel.getObj_type() == 99
                                && liveGoodsModel.getObj_sub_type() == 1;
                    }
                }).subscribe(new Consumer<RoomDetailModel.GoodsBean>() {
            @Override
            public void accept(RoomDetailModel.GoodsBean liveGoodsModel) throws Exception {
                // When several beans match, each call overwrites the previous one, so the last
                // match wins; with no match the switch keeps its current state.
                setCouponGoods(liveGoodsModel);
            }
        });

        // With no goods at all, the coupon switch starts on with a freshly built coupon bean.
        if (detailModel.getGoods() == null || detailModel.getGoods().isEmpty()){
            setCouponGoods(buildCouponGoods());
        }
    }

    @Override
    public void openLink(LiveMarketState liveMarketState, String link) {
        // Passes the link to the current listener; when the switch was clicked last, rightListener
        // ignores it.
        if (goodsListener != null){
            goodsListener.onAction(liveMarketState,link);
        }
    }

    private void toggleCouponGoods() {
        if (couponGoods == null){
            setCouponGoods(buildCouponGoods());
        }else {
            setCouponGoods(null);
        }
    }

    private void setCouponGoods(RoomDetailModel.GoodsBean liveGoodsModel) {
        // Keeps the field, the switch image and the icon in step; a bean without cover images
        // shows the icon with no image, otherwise only the first cover URL is loaded.
        couponGoods = liveGoodsModel;
        if (couponGoods == null) {
            ivRight1Switch.setImageResource(R.drawable.decoration_head_unenable);
            ivRight1Icon.setVisibility(View.GONE);
        } else {
            ivRight1Switch.setImageResource(R.drawable.decoration_head_enable);
            ivRight1Icon.setVisibility(View.VISIBLE);
            if (couponGoods.getObj_extend() == null || couponGoods.getObj_extend().getCover_img() == null || couponGoods.getObj_extend().getCover_img().isEmpty()){
                ivRight1Icon.setImageBitmap(null);
            }else {
                Glide.with(getBaseContext()).load(couponGoods.getObj_extend().getCover_img().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(this.ivRight1Icon);
            }
        }
    }

    private RoomDetailModel.GoodsBean buildCouponGoods(){
        RoomDetailModel.GoodsBean couponBean = new RoomDetailModel.GoodsBean();
        // Slot 2, type 99 and subtype 1 are the values showRoomDetail matches when reading the
        // coupon back.
        couponBean.setSlot(2);
        couponBean.setObj_type(99);
        couponBean.setObj_sub_type(1);
        couponBean.setObj_name("领券中心");
        LSChooseMarketItemEvent.ObjExtendBean couponBeanExtend = new LSChooseMarketItemEvent.ObjExtendBean();
        couponBeanExtend.setLink("https://miniapi.shop.example?cmd=h5Page&src=https://minih5.shop.example/common/m/module/coupon/center");
        List<LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX> coverImgBeanX = new ArrayList<>();
        LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX coverImg = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
        // 优先使用后台配置的领券中心图片，否则用默认图片
        ZhiBoPeiZhiModel zhiBoPeiZhiModel = mPresenter.getZhiBoPeiZhiModel();
        // The presenter config may be null or lack a coupon picture; then the fixed default
        // address is used.
        if (zhiBoPeiZhiModel != null && zhiBoPeiZhiModel.getCoupon_image() != null && !TextUtils.isEmpty(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic())) {
            coverImg.setUrl(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic());
        } else {
            coverImg.setUrl("https://images.shop.example/100100/f7c2acb0-1b22-11ea-b7af-e95425213e68_size_234x234");
        }
        coverImgBeanX.add(coverImg);
        couponBeanExtend.setCover_img(coverImgBeanX);
        couponBean.setObj_extend(couponBeanExtend);
        return couponBean;
    }

    // 未找到位置的控件的时候添加空白控件
    private void ensureEmptySlot() {
        // Example: filled, filled gets a third, empty slot; filled, empty returns unchanged; no
        // slots at all gets one empty slot.
        if (goodsViews.isEmpty()){
            addGoodsView(null);
        }else {
            for (GoodsView goodsView : goodsViews) {
                if (goodsView.getData() == null){
                    return;
                }
            }
            addEmptyGoodsView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entering onResume to Monitor with this class name and the key_refer_url extra,
        // which is null when there is no intent.
        String from = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.live.activity.LiveDecorationActivity","com.quarinex.decoration.live.activity.LiveDecorationActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, from);
    }
}
