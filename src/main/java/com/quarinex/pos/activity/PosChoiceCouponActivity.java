/*
 * onCreate copies the Coupon list extra into couponList and binds it through an anonymous adapter,
 * one text row per coupon. A tap hands uid, the coupon, posId and a mode to
 * PosChoiceCouponPresenter.applyCoupon, and the presenter reports back through showErrorMessage or
 * showCouponApplied. couponList itself is never changed after onCreate.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.presenter.PosChoiceCouponContract;
import com.quarinex.pos.presenter.PosChoiceCouponPresenter;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.util.NumberFormatUtils;
import router.RoutePath;

/**
 * The order's coupons (the "coupon" extra, with "posid" and "uid"). Tapping a coupon selects it on
 * the cart, or takes it off when it is already selected; once the cart has taken the change the
 * screen closes with RESULT_OK, so the cashier reloads the order.
 */
@RoutePath(path = "choicecoupon")
public class PosChoiceCouponActivity extends BSBaseActivity<PosChoiceCouponContract.View, PosChoiceCouponPresenter> implements PosChoiceCouponContract.View {

    /**
     * Mode values passed to applyCoupon: MODE_CANCEL takes a coupon off, MODE_SELECT puts it on.
     */
    public static final int MODE_CANCEL = 0;
    public static final int MODE_SELECT = 1;

    /**
     * Filled once from the intent in onCreate; the adapter reads it by position.
     */
    public ArrayList<ConfirmOrderResponse.Coupon> couponList = new ArrayList<>();

    @Override
    public PosChoiceCouponPresenter createPresenter() {
        return new PosChoiceCouponPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithBack((TitleBarLayout) findViewById(R.id.title_bar), this, "选择优惠券");
        // The cast from the extra is unchecked. A missing extra leaves couponList empty, so the
        // screen shows no rows.
        ArrayList<ConfirmOrderResponse.Coupon> coupons = (ArrayList<ConfirmOrderResponse.Coupon>) getIntent().getSerializableExtra("coupon");
        if (coupons != null) {
            couponList.addAll(coupons);
        }
        // posId and uid are final so the click listener can capture them. They are passed
        // unchanged into every applyCoupon call and are null when the extras are absent.
        final String posId = getIntent().getStringExtra("posid");
        final String uid = getIntent().getStringExtra("uid");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_choice_store_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final ConfirmOrderResponse.Coupon coupon = couponList.get(position);
                TextView name = holder.itemView.findViewById(R.id.name);
                // Each row shows name, coupon type name and price, with the price passed through
                // NumberFormatUtils.fenToYuan after the ¥ sign.
                name.setText(coupon.getName() + "  " + coupon.getCouponTypeName() + "  ¥" + NumberFormatUtils.fenToYuan(String.valueOf(coupon.getPrice())));
                // selected == 1 draws the "on" check at the right end of the text; any other value
                // draws "off".
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, coupon.getSelected() == 1 ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off, 0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode follows the coupon's current state, so a tap toggles it:
                        // selected (1) sends MODE_CANCEL, anything else sends MODE_SELECT. The row
                        // is not redrawn here, because the screen closes once showCouponApplied is
                        // called.
                        mPresenter.applyCoupon(uid, coupon, posId, coupon.getSelected() == 1 ? MODE_CANCEL : MODE_SELECT);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return couponList.size();
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        // Failures only show a toast; the screen stays open and the list is unchanged.
        showToast(message);
    }

    @Override
    public void showCouponApplied(ConfirmOrderResponse.Coupon coupon, int mode) {
        // An empty intent is returned, so the caller learns only that the cart changed, not which
        // coupon or mode.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
