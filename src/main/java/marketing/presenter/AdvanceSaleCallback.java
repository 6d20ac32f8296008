/*
 * Dialog action listener bound to the AdvanceSalePresenter given at construction, which it keeps
 * in a public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;

import app.dialog.listener.DialogActionListener;

public class AdvanceSaleCallback implements DialogActionListener {

    public final AdvanceSalePresenter presenter;

    public AdvanceSaleCallback(AdvanceSalePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
