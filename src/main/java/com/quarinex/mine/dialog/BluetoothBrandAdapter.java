/*
 * Shows each PrintBrand as one row in a RecyclerView, with the brand name on the row's TextView.
 * Rows come from the list held by AbsAdapter and are read through getDataList. Tapping a name
 * hands that brand to the BrandSelectListener given to the constructor, which
 * BluetoothBrandListDialog supplies.
 */
package com.quarinex.mine.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.bririnex.R;
import com.quarinex.printer.base.model.PrintBrand;

/**
 * 打印机品牌选择
 */
public class BluetoothBrandAdapter extends AbsAdapter<PrintBrand> {

    public Context context;
    public BluetoothBrandListDialog.BrandSelectListener listener;

    public BluetoothBrandAdapter(Context context, BluetoothBrandListDialog.BrandSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor the row click handler uses to read the listener when the tap happens, so a
     * listener assigned later to the public field is the one called.
     */
    public static BluetoothBrandListDialog.BrandSelectListener getListener(BluetoothBrandAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates BrandViewHolder.
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        viewHolder.bind(getDataList().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_brand, parent, false));
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        public void bind(final PrintBrand brand) {
            nameView.setText(brand.getName());
            // The click handler is replaced on every bind, so a recycled row always reports the
            // brand it now shows. With a null listener a tap does nothing.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(BluetoothBrandAdapter.this) != null) {
                        getListener(BluetoothBrandAdapter.this).onBrandSelected(brand);
                    }
                }
            });
        }
    }
}
