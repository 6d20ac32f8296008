/*
 * Bottom dialog that lists the given makers in a vertical RecyclerView, one item_cloud_brand row
 * each showing getPname. Tapping a name calls the callback, if one is set, with that model and
 * then dismisses; the cancel view only dismisses. adjustDialogWindow pins the window to the bottom
 * at full screen width, with a height that depends on the list length.
 */
package com.quarinex.bririnex.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.NetworkUtils;

import com.quarinex.bririnex.R;
import com.quarinex.bririnex.model.EvlaTraBrandModel;
import com.quarinex.common.dialog.BaseDialogFragment;

import java.util.List;

/**
 * Bottom list of cloud-printer makers; picking one tells the listener and closes the dialog.
 */
public class CloudBrandListDialog extends BaseDialogFragment {

    public List<EvlaTraBrandModel> brands;
    public BrandSelectListener callback;

    public CloudBrandListDialog(List<EvlaTraBrandModel> brands, BrandSelectListener callback) {
        this.brands = brands;
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cloud_brand_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder is enough because the views are looked up on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_brand, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final EvlaTraBrandModel brand = brands.get(position);
                TextView nameView = holder.itemView.findViewById(R.id.tv_name);
                nameView.setText(brand.getPname());
                // Only the name view is clickable, not the whole row; its listener is replaced on
                // every bind with the brand at that position.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onBrandSelected(brand);
                        }
                        // The callback runs before dismiss, while the dialog is still showing.
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list gives zero rows, so onBindViewHolder never reads brands.
                return brands == null ? 0 : brands.size();
            }
        });
    }

    @Override
    public void adjustDialogWindow() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // With fewer than 5 brands, or none, the window wraps its content; 5 or more cap it at
        // half of NetworkUtils.getScreenHeight(), e.g. 1000 for 2000.
        int height = brands == null || brands.size() < 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (NetworkUtils.getScreenHeight() * 0.5);
        // The width comes from the system display metrics, so the window spans the full screen
        // width.
        window.setLayout(Resources.getSystem().getDisplayMetrics().widthPixels, height);
    }

    public interface BrandSelectListener {
        void onBrandSelected(EvlaTraBrandModel model);
    }
}
