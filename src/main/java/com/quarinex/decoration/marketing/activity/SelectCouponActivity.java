/*
 * Shows a refreshable list of one shop's coupons, lets the user tick coupons, and hands the ticked
 * set back. The shop id and name arrive as the intent extras "shopid" and "shopname"; the id goes
 * to the presenter and the name to the header. Tapping a row flips that coupon's isSelect flag,
 * redraws the row, and adds or removes the coupon in selectedCoupons, whose size is shown in
 * total. A CodeNamePair event switches the shop: it clears the selection, gives the presenter the
 * new id and refreshes. Commit wraps selectedCoupons in a CouponList, registers it with ServiceHub
 * and finishes. onCreate calls ServiceHub.release and onDestroy calls ServiceHub.delete on the
 * same context.
 */
package com.quarinex.decoration.marketing.activity;

import app.model.CodeNamePair;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.SelectCouponContract;
import com.quarinex.decoration.marketing.presenter.SelectCouponPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.core2.ServiceHub;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import decoration.model2.CouponList;

import ui.scroll.DensityUtils;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "markettoolcouponlist")
public class SelectCouponActivity extends BaseRecyclerRefreshActivity<SelectCouponContract.View, SelectCouponPresenter, CouponDetailsInfo>
        implements SelectCouponContract.View {

    @BindView(R.id.tbl_title)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.commit)
    public RelativeLayout commit;
    @BindView(R.id.layout1)
    public LinearLayout shopLayout;
    @BindView(R.id.shop)
    public TextView shop;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Set only from the intent in onCreate; a shop change in onEventMainThread updates the
     * presenter and the header but not shopId or shopName.
     */
    public String shopId;
    public String shopName;
    /**
     * Holds the same CouponDetailsInfo objects the adapter shows. Each tap alternates between
     * adding and removing, so a coupon is in this list only while its isSelect flag is true.
     */
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_select_coupon;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new CouponAdapter(mContext);
    }

    @Override
    public SelectCouponPresenter createPresenter() {
        return new SelectCouponPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(mContext);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "选择发放的优惠券", null, true);

        shopName = getIntent().getStringExtra("shopname");
        shopId = getIntent().getStringExtra("shopid");

        // The presenter keeps the shop id for later refreshes; onEventMainThread likewise sets it
        // before calling onRefresh.
        mPresenter.setShopid(shopId);
        shop.setText(shopName);
        titleBarLayout.addAction(new TextActionItem("新建优惠券 ") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action is 75dp wide, converted to pixels; a height of -1 is
                // ViewGroup.LayoutParams.MATCH_PARENT.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(75.0F), -1);
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("createcoupon").navigation(mContext);
            }
        });
    }

    /**
     * Binds each coupon to a row and turns row taps into selection changes, passing them back to
     * the activity through toggleCoupon.
     */
    public class CouponAdapter extends AbsAdapter<CouponDetailsInfo> {

        public Context context;

        public CouponAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_choice_coupon_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            final CouponDetailsInfo coupon = (CouponDetailsInfo) getItem(position);
            couponViewHolder.nameView.setText(coupon.getC_name());
            // A value of 0 labels the coupon as a spend-threshold discount coupon; any other value
            // labels it a cash coupon.
            if (coupon.getC_iscash() == 0) {
                couponViewHolder.typeView.setText("满减券");
            } else {
                couponViewHolder.typeView.setText("现金券");
            }
            // Remaining count is issue number minus issued number, both parsed from strings: "100"
            // and "30" show "70". A null or non-numeric value throws NumberFormatException while
            // binding.
            couponViewHolder.numberView.setText((Integer.parseInt(coupon.getC_issuenum()) - Integer.parseInt(coupon.getC_issuednum())) + "");
            couponViewHolder.timeView.setText(coupon.getC_time());
            // The icon is set on every bind in both branches, so a reused holder never keeps
            // another coupon's state.
            if (coupon.isSelect()) {
                couponViewHolder.selectImage.setImageResource(R.drawable.decoration_coupon_choice);
            } else {
                couponViewHolder.selectImage.setImageResource(R.drawable.decoration_coupon_unchoice);
            }
            // Order matters: the model flag is flipped first, notifyItemChanged rebinds the row to
            // swap the icon, then toggleCoupon reads the new flag to decide between add and
            // remove.
            couponViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coupon.setSelect(!coupon.isSelect());
                    notifyItemChanged(position);
                    toggleCoupon(SelectCouponActivity.this, coupon);
                }
            });
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder created for one position at another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Static bridge that lets the inner adapter reach the private updateSelectedCoupon of the
     * given activity.
     */
    public static void toggleCoupon(SelectCouponActivity selectCouponActivity, CouponDetailsInfo couponDetailsInfo) {
        selectCouponActivity.updateSelectedCoupon(couponDetailsInfo);
    }

    /**
     * Expects the flag to be flipped already: true appends, false removes the first equal element.
     * Example: tap A, tap B gives "(已选2个)" (2 selected); tapping A again gives "(已选1个)".
     */
    private void updateSelectedCoupon(CouponDetailsInfo couponDetailsInfo) {
        if (couponDetailsInfo.isSelect()) {
            selectedCoupons.add(couponDetailsInfo);
        } else {
            selectedCoupons.remove(couponDetailsInfo);
        }

        total.setText("(已选" + selectedCoupons.size() + "个)");
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameView;
        public ImageView selectImage;
        public TextView typeView;
        public TextView numberView;
        public TextView timeView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the row's views once per holder, so binding only sets their content.
            itemLayout = itemView.findViewById(R.id.item);
            nameView = itemView.findViewById(R.id.name);
            typeView = itemView.findViewById(R.id.type);
            selectImage = itemView.findViewById(R.id.select);
            numberView = itemView.findViewById(R.id.number);
            timeView = itemView.findViewById(R.id.time);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the ServiceHub.release call in onCreate for the same context.
        ServiceHub.delete(mContext);
    }

    /**
     * A null pair is ignored. Otherwise the selection is emptied and its count reset before the
     * reload, so coupons chosen for the previous shop are not carried over.
     */
    public void onEventMainThread(CodeNamePair codeNamePair) {
        if (codeNamePair == null) {
            return;
        }

        shop.setText(codeNamePair.getName());
        selectedCoupons.clear();
        total.setText("(已选" + selectedCoupons.size() + "个)");
        mPresenter.setShopid(codeNamePair.getCode());
        mPresenter.onRefresh();
    }

    @OnClick(R.id.layout1)
    public void selectShop() {
        Router.getInstance().build("biselectstore").withString("changeLoc", "0").navigation(mContext);
    }

    /**
     * An empty selection still registers a CouponList, one with an empty list.
     */
    @OnClick(R.id.commit)
    public void setCouponList() {
        CouponList couponList = new CouponList();
        couponList.setList(selectedCoupons);
        ServiceHub.register(couponList);
        finishActivity();
    }

    /**
     * Reloads with whatever shop id the presenter holds; unlike a shop change, the current
     * selection is kept.
     */
    public void onEventMainThread(LSPageRefreshEvent event) {
        mPresenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntent is checked before reading the extra, so a missing intent gives a null referrer
        // instead of an exception.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry into onResume to Monitor, passing the class name, the method name and the
        // referrer read above.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SelectCouponActivity",
                "com.quarinex.decoration.marketing.activity.SelectCouponActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
