/*
 * Shows a centred dialog that cannot be cancelled, lists menu entries by name, and reports the one
 * tapped. The caller passes the entries and an ItemClickListener through newInstance or setData.
 * The entries are copied into menuList, which the inner MenuAdapter reads directly for its row
 * count and row names. Tapping a row hands that entry to the listener, if there is one, and then
 * dismisses the dialog.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

public class ImageCropperDialog extends KidDialogFragment {

    public LinearLayoutManager layoutManager;
    public MenuAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * This list belongs to the dialog: setData empties it and refills it from the caller's list,
     * so adding to or removing from the caller's list later does not change the rows.
     */
    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public ItemClickListener listener;

    public interface ItemClickListener {
         void onItemClick(BaseMenuInfo item);
    }

    public static ImageCropperDialog newInstance(ArrayList<BaseMenuInfo> menuList, ItemClickListener listener) {
        ImageCropperDialog dialog = new ImageCropperDialog();
        dialog.setData(menuList, listener);
        return dialog;
    }

    /**
     * Can be called before or after the view exists. Before onCreateView the adapter is still
     * null, so the entries are only stored; after it, the adapter is told to redraw every row.
     */
    public void setData(ArrayList<BaseMenuInfo> menuList, ItemClickListener listener) {
        this.menuList.clear();
        this.menuList.addAll(menuList);
        this.listener = listener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_image_cropper_menu_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Keeps the dialog at least 86% of the screen width, truncated to whole pixels; for
        // example, a screen 1080 px wide gives 928 px.
        view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels*0.86d));

        getDialog().getWindow().setGravity(Gravity.CENTER);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Back presses and outside touches do not close it, so in this class a row tap is the only
        // thing that dismisses it.
        setCancelable(false);

        return view;
    }

    public class MenuItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;

        public MenuItemHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return menuList == null ? 0 : menuList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuItemHolder h = (MenuItemHolder) holder;
            h.nameView.setText(menuList.get(position).getName());
            // The handler uses the position from this bind, not the holder's later adapter
            // position, and looks up the entry at that index when tapped.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(menuList.get(position));
                    }
                    // The dialog is dismissed whether or not a listener is set; the state-loss
                    // variant lets this run even after the host has saved its state.
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuItemHolder(inflater.inflate(R.layout.decoration_image_cropper_menu_item, parent, false));
        }
    }
}
