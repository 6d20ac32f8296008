/*
 * A centered confirmation dialog that lists the sub-items of a combined product, each shown as
 * name and count behind a gray dot. newInstance stores the list and the confirm listener in
 * fields. onCreateView wires the two buttons and a vertical list whose adapter reads the field
 * directly. Confirm closes the dialog and then forwards the click, while cancel only closes it.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import java.util.ArrayList;
import java.util.List;

import span.CenteredImageSpan;

/**
 * 组合商品确认弹窗
 */
public class CombProductConfirmDialog extends KidDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the no-frame theme rather than the bottom theme of the menu dialogs, matching the
        // centered gravity set in onCreateView.
        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public void onDestroy() {
        // Only passes through to the superclass.
        super.onDestroy();
    }

    public static CombProductConfirmDialog newInstance(List<GoodsDetails.ResultBean.SubSkuListBean> items, View.OnClickListener listener) {
        CombProductConfirmDialog dialog = new CombProductConfirmDialog();
        dialog.setList(items);
        dialog.setOnConfirmListener(listener);
        return dialog;
    }

    public List<GoodsDetails.ResultBean.SubSkuListBean> items = new ArrayList<>();
    public View.OnClickListener confirmListener;
    public RecyclerView recyclerView;
    public TextView commitView;
    public TextView cancelView;
    public LinearLayoutManager layoutManager;
    public ProductAdapter adapter;

    public List<GoodsDetails.ResultBean.SubSkuListBean> getList() {
        return items;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setList(List<GoodsDetails.ResultBean.SubSkuListBean> list) {
        // Keeps the caller's list object itself rather than a copy, so changes the caller makes
        // before the rows are drawn show up. A null list leaves the list view empty.
        items = list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_comb_product_confirm_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The minimum width is three quarters of the screen width; for example, 1080 px gives 810.
        view.setMinimumWidth((int) ((double) getResources().getDisplayMetrics().widthPixels * 0.75));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        commitView = view.findViewById(R.id.commit);
        cancelView = view.findViewById(R.id.cancel);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the confirm listener gets the commit view as
                // its argument. Without a listener, for example after recreation, only the dismiss happens.
                CombProductConfirmDialog.this.dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The layout manager and adapter are set only after the buttons are wired; the adapter
        // reads items lazily as rows are laid out.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // items can be null here because setList stores whatever it is given.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            GoodsDetails.ResultBean.SubSkuListBean data = items.get(position);
            // The row text joins the name and the count; for example, "Lamp" and 2 give "Lamp x
            // 2". Both use %s, so a null value prints as "null".
            viewHolder.nameView.setText(String.format("%s x %s", data.getSkuName(), data.getCount()));
            // Three spaces: the first carries the image and the other two leave a gap after it.
            SpannableString spannableString = new SpannableString("   ");
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.decoration_comb_product_circle_gray);
            // Bounds are set to the drawable's own size, because a drawable with empty bounds
            // draws nothing inside the span.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The span covers only index 0 to 1, the first space. The dot is the same on every row
            // and does not depend on the item.
            spannableString.setSpan(new CenteredImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.tipsView.setText(spannableString);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(inflater.inflate(R.layout.decoration_comb_product_list_item, parent, false));
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView tipsView;
        public TextView nameView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_tips);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
