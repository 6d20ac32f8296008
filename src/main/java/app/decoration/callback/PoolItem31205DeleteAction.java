/*
 * Dialog listener that, on confirm, passes the holder's model field to the holder's presenter for
 * deletion; cancelling does nothing at all.
 */
package app.decoration.callback;

import com.quarinex.decoration.editer.itemview.PoolItem31205Holder;

import app.dialog.listener.DialogActionListener;

public class PoolItem31205DeleteAction implements DialogActionListener {
    public final PoolItem31205Holder holder;

    public PoolItem31205DeleteAction(PoolItem31205Holder holder){
        this.holder = holder;
    }
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        holder.presenter.delete(holder.model);
    }
}
