/*
 * Drives one row of a reorderable product list, with a 1-based position label, a selection
 * checkbox, the product view, and buttons to move the row up, down or to the top. bind stores the
 * ProductInfo and its adapter index, and the three move handlers read that stored index. Each
 * handler asks the view to move the item, then refreshes every row between the old and new index
 * so their numbers and stored positions are rebound. Checkbox changes write the new state into the
 * ProductInfo and report it to the presenter through check or unCheck. bind must run before any
 * click or check, because every handler reads productInfo and position.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.view.EditProductView;

public class ProductPoolItemHolder extends RecyclerView.ViewHolder implements  CompoundButton.OnCheckedChangeListener {
    public TextView positionText;
    public CheckBox selectBox;
    public EditProductView productView;
    public View upButton;
    public View downButton;
    public View stickButton;
    public ProductInfo productInfo;
    /**
     * Adapter index from the last bind. It goes stale after a move until the range refresh rebinds
     * the row.
     */
    public int position;
    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;

    public ProductPoolItemHolder(View itemView, final DecorationEditContract.EditPresenter presenter, final DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
        positionText = itemView.findViewById(R.id.tv_position);
        productView = itemView.findViewById(R.id.product_view);
        selectBox = itemView.findViewById(R.id.cb_select);
        upButton = itemView.findViewById(R.id.iv_up);
        downButton = itemView.findViewById(R.id.iv_down);

        stickButton = itemView.findViewById(R.id.iv_stick);

        // Registered once here. bind detaches it around setChecked so that restoring a recycled
        // row's state does not reach the presenter.
        selectBox.setOnCheckedChangeListener(this);

        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Down moves one slot later, for example from 3 to 4, which gives min 3 and count
                // 2. Rows 3 and 4 are rebound and show "4" and "5". bind hides this button on the
                // last row, so to stays inside the list.
                int from = position;
                int to = position + 1;
                view.notifyItemMoved(from, to);
                int min = Math.min(from, to);
                int count = Math.abs(from - to) + 1;
                // notifyItemMoved alone does not rebind the moved rows, so without this refresh
                // their labels and stored positions would keep the old indices.
                view.getRecyclerView().getAdapter().notifyItemRangeChanged(min, count);
            }
        });

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int from = position;
                int to = position - 1;
                view.notifyItemMoved(from, to);
                int min = Math.min(from, to);
                int count = Math.abs(from - to) + 1;
                view.getRecyclerView().getAdapter().notifyItemRangeChanged(min, count);
                // Scrolls to the top so the first slot, which now holds this row, is in view.
                if (to == 0) {

                    view.getRecyclerView().scrollToPosition(0);
                }
            }
        });

        stickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving to the top, for example from 5, gives min 0 and count 6. Every row from 0
                // to 5 is rebound because each one shifts by one.
                int from = position;
                int to = 0;
                view.notifyItemMoved(from, to);
                int min = Math.min(from, to);
                int count = Math.abs(from - to) + 1;
                view.getRecyclerView().getAdapter().notifyItemRangeChanged(min, count);
                // The cast assumes a LinearLayoutManager. The list scrolls only when the first
                // item was already visible, so a list scrolled further down is left where it is.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getRecyclerView().getLayoutManager();
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() ==0) {
                    view.getRecyclerView().scrollToPosition(0);
                }

                view.showToast("置顶成功");
            }
        });
    }

    /**
     * count is the total number of rows. It is used only to decide whether this is the last row.
     */
    public void bind(final ProductInfo productInfo, final int position, int count) {

        selectBox.setOnCheckedChangeListener(null);

        this.productInfo = productInfo;
        this.position = position;
        // The label is 1-based, so position 0 shows "1".
        String text = "" + (position + 1);
        positionText.setText(text);
        selectBox.setOnCheckedChangeListener(null);
        selectBox.setChecked(productInfo.isSelected());
        selectBox.setOnCheckedChangeListener(this);
        productView.setData(productInfo);

        stickButton.setVisibility(View.VISIBLE);

        // Up and stick are hidden on row 0, and down is hidden on the last row. INVISIBLE keeps
        // their space so rows stay aligned. With count 1, all three buttons are hidden.
        if (position > 0) {
            stickButton.setVisibility(View.VISIBLE);
        } else {
            stickButton.setVisibility(View.INVISIBLE);
        }
        upButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        downButton.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is written to the model first, so a later bind restores the same checkbox
        // state, and then the presenter is told.
        productInfo.setSelected(isChecked);
        if (isChecked) {
            presenter.check(productInfo);
        } else {
            presenter.unCheck(productInfo);
        }
    }
}
