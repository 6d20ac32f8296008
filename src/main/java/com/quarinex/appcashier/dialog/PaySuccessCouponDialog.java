/*
 * Shows a coupon picture, loaded by Glide, as the dialog's whole view. A tap opens the coupon link
 * for the paid order in an H5 page and closes the dialog. The link, picture and order code travel
 * in the arguments bundle that getInstance builds, so they come back when the fragment is
 * recreated.
 */
package com.quarinex.appcashier.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.common.dialog.BaseDialogFragment;

/**
 * The coupon offered after payment; tapping it opens the coupon page for the paid order.
 */
public class PaySuccessCouponDialog extends BaseDialogFragment {

    /**
     * The keys written here ("link", "pic", "ordercode") must match the keys that onCreateView and
     * the click handler read.
     */
    public static PaySuccessCouponDialog getInstance(String link, String pic, String orderCode) {
        PaySuccessCouponDialog dialog = new PaySuccessCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("pic", pic);
        bundle.putString("ordercode", orderCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty bundle stands in when there are no arguments, so the reads below return null
        // instead of throwing.
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView coupon = new ImageView(inflater.getContext());
        coupon.setAdjustViewBounds(true);
        Glide.with(inflater.getContext()).load(args.getString("pic")).into(coupon);
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = args.getString("link");
                // A null or empty link does nothing except dismiss. Otherwise getValidH5String
                // combines the link with the order code before the page opens.
                if (link != null && !link.isEmpty()) {
                    Utils.openH5(v.getContext(), Utils.getValidH5String(link, args.getString("ordercode")));
                }
                // The dialog dismisses on every tap, whether or not a page was opened.
                dismissAllowingStateLoss();
            }
        });
        return coupon;
    }
}
