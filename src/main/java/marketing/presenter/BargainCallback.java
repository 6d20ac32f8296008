/*
 * Dialog action listener bound to the BargainPresenter given at construction, which it keeps in a
 * public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.BargainPresenter;

import app.dialog.listener.DialogActionListener;

public class BargainCallback implements DialogActionListener {

    public final BargainPresenter presenter;

    public BargainCallback(BargainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
