/*
 * Dialog listener that, on confirm, asks the corner holder's presenter to delete the model read
 * through the static getModel accessor; cancelling does nothing.
 */
package app.decoration.callback;

import com.quarinex.decoration.editer.itemview.CMS31200CornerHolder;

import app.dialog.listener.DialogActionListener;

public class CornerDeleteAction implements DialogActionListener {
    public final CMS31200CornerHolder holder;
    public CornerDeleteAction(CMS31200CornerHolder holder){
        this.holder = holder;
    }
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        holder.presenter.delete(CMS31200CornerHolder.getModel(holder));
    }
}
