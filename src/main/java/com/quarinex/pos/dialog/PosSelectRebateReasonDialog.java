/*
 * Shows a bottom-anchored list of rebate reasons and passes the tapped one to a callback.
 * newInstance stores the list in the fragment arguments and sets the callback. onCreate reads the
 * list back into reasons, and onViewCreated binds it to a vertical RecyclerView.
 * adjustDialogWindow sizes the window from the same list. Tapping a row dismisses the dialog and
 * hands reasons.get(position) to the callback, while the cancel text only dismisses.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.NetworkUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosRebateReasonAdapter;
import com.quarinex.pos.model.PosRebateReasonModel;
import com.quarinex.printer.base.model.PrintBrand;

import java.util.ArrayList;

public class PosSelectRebateReasonDialog extends BaseDialogFragment {

    /**
     * Starts empty so size checks still work when no arguments were set; onCreate replaces it with
     * the argument list.
     */
    public ArrayList<PosRebateReasonModel> reasons = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView cancelView;
    /**
     * Held only on the instance, not in the argument bundle, so setCallback or newInstance must
     * supply it.
     */
    public ReasonSelectCallback callback;

    public static PosSelectRebateReasonDialog newInstance(ArrayList<PosRebateReasonModel> reasons, ReasonSelectCallback callback) {
        PosSelectRebateReasonDialog dialog = new PosSelectRebateReasonDialog();
        Bundle args = new Bundle();
        // Stored as Serializable, so every PosRebateReasonModel in the list must be serializable
        // too.
        args.putSerializable("reasons", reasons);
        dialog.setArguments(args);
        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        if (getArguments() != null) {
            // Unchecked cast that reads the same "reasons" key written in newInstance.
            reasons = (ArrayList<PosRebateReasonModel>) getArguments().getSerializable("reasons");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pos_select_rebate_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The click position indexes reasons, the same list given to setNewList below, so rows and
        // indices line up.
        AbsAdapter<PosRebateReasonModel> posRebateReasonAdapter = new PosRebateReasonAdapter(getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss comes before the callback, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if (callback != null) {
                    callback.onReasonSelected(reasons.get(position));
                }
            }
        });
        posRebateReasonAdapter.setNewList(reasons);
        recyclerView.setAdapter(posRebateReasonAdapter);
    }

    public void setCallback(ReasonSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void adjustDialogWindow() {
        Dialog dialog = getDialog();
        // The dialog or its window may not exist yet; returning here keeps the default layout.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full display width taken from system resources, so the sheet spans the screen edge to
        // edge.
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Wrap content for fewer than five reasons, otherwise half the screen height
        if (reasons.size() < 5) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // The cast truncates, so for example a 1281-pixel screen gives 640.5, which becomes
            // 640.
            params.height = (int) (NetworkUtils.getScreenHeight() * 0.5);
        }
        // Writes the computed width and height onto the window; changing params alone is not
        // enough here.
        window.setLayout(params.width, params.height);
    }

    public interface ReasonSelectCallback {
        void onReasonSelected(PosRebateReasonModel model);
    }
}
