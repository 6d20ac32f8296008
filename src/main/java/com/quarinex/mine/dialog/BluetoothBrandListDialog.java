/*
 * Bottom dialog that lists every PrintBrand constant and lets the user pick one. newInstance
 * stores an optional callback. onViewCreated wires the cancel label, a vertical list and a
 * BluetoothBrandAdapter whose listener saves the chosen brand id through BluetoothHelper under
 * "printer_brand", forwards the brand to the callback and dismisses. adjustDialogWindow pins the
 * window to the bottom at full screen width.
 */
package com.quarinex.mine.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.NetworkUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.bririnex.R;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.printer.base.model.PrintBrand;

import java.util.Arrays;

import printer5.BluetoothHelper;

/**
 * 打印机品牌选择
 */
public class BluetoothBrandListDialog extends BaseDialogFragment {

    public RecyclerView recyclerView;
    public TextView cancelView;
    public BrandSelectListener callback;

    /**
     * The callback lives only in a field, not in the fragment arguments. An instance rebuilt by
     * the framework has no callback, so a pick then only saves the id and dismisses.
     */
    public static BluetoothBrandListDialog newInstance(BrandSelectListener callback) {
        BluetoothBrandListDialog fragment = new BluetoothBrandListDialog();
        fragment.setCallback(callback);
        return fragment;
    }

    public static BrandSelectListener getCallback(BluetoothBrandListDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets no frame plus the BottomDialog style; it is called in onCreate so it takes effect
        // before the dialog is built.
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
        recyclerView = view.findViewById(R.id.rv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        AbsAdapter adapter = new BluetoothBrandAdapter(getContext(), new BrandSelectListener() {
            @Override
            public void onBrandSelected(PrintBrand brand) {
                // The id is saved before the callback runs, so a callback that reads the setting
                // back sees the new brand.
                BluetoothHelper.put("printer_brand", brand.getId());
                if (getCallback(BluetoothBrandListDialog.this) != null) {
                    getCallback(BluetoothBrandListDialog.this).onBrandSelected(brand);
                }
                dismiss();
            }
        });

        // Rows follow enum declaration order, and the list is rebuilt from PrintBrand.values()
        // each time the view is created.
        adapter.setNewList(Arrays.asList(PrintBrand.values()));
        recyclerView.setAdapter(adapter);
    }

    public void setCallback(BrandSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public void adjustDialogWindow() {
        Dialog dialog = getDialog();
        // Returns quietly when called before the dialog or its window exists.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Fewer than five brands wrap their content. Five or more take half the screen height, for
        // example 1000 px on a screen 2000 px tall.
        if (PrintBrand.values().length < 5) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = (int) ((NetworkUtils.getScreenHeight() * 0.5));
        }
        window.setLayout(params.width, params.height);
    }

    public interface BrandSelectListener {
        void onBrandSelected(PrintBrand brand);
    }
}
