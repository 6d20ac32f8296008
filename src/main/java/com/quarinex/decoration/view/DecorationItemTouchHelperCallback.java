/*
 * Drives long-press drag reordering for a RecyclerView in the decoration editor and reports each
 * move to the editor view through its notify methods. Movement directions depend on the layout
 * manager, and swiping is disabled. Items held by a FixedItemViewHolder cannot be dropped. The
 * device vibrates briefly when a drag starts, and the whole list is refreshed when the drag ends.
 */
package com.quarinex.decoration.view;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import app.decoration.callback.FixedItemViewHolder;

public class DecorationItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * The editor view receives the item-moved and data-changed notifications and supplies the
     * Context used to reach the vibrator.
     */
    public DecorationEditContract.View view;

    public DecorationItemTouchHelperCallback(DecorationEditContract.View view) {
        this.view = view;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {

        // a fixed item cannot be dropped anywhere
        if (current instanceof FixedItemViewHolder){

            return false;
        }
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Once the dragged item is released, a full data-set refresh redraws every item after the
        // individual moves.
        view.notifyDataSetChanged();

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid check must come
        // first. Grids allow all four directions and linear lists only up and down. Any other
        // layout manager gets no drag flags, so its items cannot be dragged. Swipe flags are 0, so
        // no swipe starts.
        int dragFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcVH, RecyclerView.ViewHolder desVH) {
        final int fromPosition = srcVH.getAdapterPosition();
        final int toPosition = desVH.getAdapterPosition();

        // Only the view is told about the move; this callback changes no data list itself.
        // Returning true tells ItemTouchHelper the move was accepted.
        view.notifyItemMoved ( fromPosition, toPosition );

        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Any non-idle state, which can only be a drag since swiping is off, triggers a 70 ms
        // vibration.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            final Vibrator mVibrator = (Vibrator) view.provideContext ( ).getSystemService ( Context.VIBRATOR_SERVICE );
            mVibrator.vibrate ( 70 );
        }
        super.onSelectedChanged ( viewHolder, actionState );
    }
}
