/*
 * Dialog listener that, on confirm, asks the holder's presenter to delete the holder's model
 * field; cancelling leaves everything untouched.
 */
package app.decoration.callback;

import com.quarinex.decoration.editer.itemview.PoolItem31203Holder;

import app.dialog.listener.DialogActionListener;

public class PoolItem31203DeleteAction implements DialogActionListener {
    public final PoolItem31203Holder holder;

    public PoolItem31203DeleteAction(PoolItem31203Holder holder){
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
