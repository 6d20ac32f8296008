/*
 * A bottom sheet listing selectable items, where rows that are decoration actions show a title and
 * a chosen or unchosen marker. newInstance keeps the caller's list in a field. When the view is
 * created, setAdapter builds the vertical list and hands that same list to the adapter. Tapping a
 * row runs the row's action and then closes the sheet. The list is kept only in a field, so after
 * recreation menuList is null and the list shows no rows.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.content.Intent;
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

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

import java.util.List;

import app.marketing.SelectableItem;
import decoration.action.DecorationAction;

public class DecorationMenuDialog extends KidDialogFragment {
    /**
     * The list is kept by reference and is read only once onCreateView runs.
     */
    public static DecorationMenuDialog newInstance(List<SelectableItem> menuList) {
        DecorationMenuDialog marketingMenuDialog = new DecorationMenuDialog();
        marketingMenuDialog.setMenuList(menuList);
        return marketingMenuDialog;
    }

    public List<SelectableItem> menuList;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DecorationMenuAdapter adapter;
  

    public List<SelectableItem> getMenuList() {
        return menuList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.marketing_menu_dialog, container, false);

        recyclerView=view.findViewById (R.id.recycler_view);
        view.setMinimumWidth(getResources ().getDisplayMetrics ().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // This must come after recycler_view is found, since setAdapter sets the layout manager
        // and adapter on it.
        setAdapter (menuList);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

  
  

    /**
     * The parameter shadows the field. onCreateView passes the field, so the adapter shows the
     * same list object. Each call makes a new layout manager and adapter, replacing any earlier
     * ones.
     */
    public void setAdapter(List<SelectableItem>menuList) {
        layoutManager=new LinearLayoutManager (getContext ());
        recyclerView.setLayoutManager (layoutManager);
        ExApplication.getInstance ();
        adapter=new DecorationMenuAdapter (getContext ());
        adapter.setData(menuList);

        recyclerView.setAdapter (adapter);
    }

    public void setMenuList(List<SelectableItem> menuList) {
        this.menuList = menuList;
    }

    public class DecorationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<SelectableItem> items;
        /**
         * Type code 1 marks a row whose item is a DecorationAction; onCreateViewHolder builds the
         * shop item row only for this code.
         */
        public final int viewType=1;

        public DecorationMenuAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Any other item falls back to the superclass type, which is 0.
            if (items.get(position) instanceof DecorationAction ) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only type 1 rows are bound, which keeps the cast to the decoration holder in line
            // with the row's item.
            if (getItemViewType(position)==viewType) {
                DecorationMenuViewHolder viewHolder = (DecorationMenuViewHolder) holder;
                viewHolder.setData(items.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType_i) {
            switch (viewType_i) {
                case 1:
                    return new DecorationMenuViewHolder(inflater.inflate(R.layout.decoration_shop_item, parent, false));
                default:
                    return null;
            }


        }

        /**
         * Replaces the list reference, not its contents, and redraws every row. A null list makes
         * the count 0.
         */
        public void setData(List<SelectableItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class DecorationMenuViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView choiceView;
        public DecorationAction item;
        public RelativeLayout layout;

        public DecorationMenuViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            titleView = itemView.findViewById(R.id.name);
            choiceView = itemView.findViewById(R.id.choice);
            // The click handler is set once per holder and reads item at tap time, so it acts on
            // the item bound to this holder most recently. The action runs before the sheet
            // closes.
            itemView.setOnClickListener(view-> {
                    item.execute();
                    dismissAllowingStateLoss();

            });
        }

        public void setData(SelectableItem data) {

              // The cast relies on getItemViewType sending only DecorationAction rows to this
              // holder.
              this.item= (DecorationAction) data;
                titleView.setText(data.getTitle());
                // isChoose picks the selected or unselected background for the marker view.
                if (data.isChoose()) {
                    choiceView.setBackgroundResource( R.drawable.decoration_productpool_selected);
                }else{
                    choiceView.setBackgroundResource(R.drawable.decoration_productpool_unselected);
                }
        }
    }

}
