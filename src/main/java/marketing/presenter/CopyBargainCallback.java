/*
 * Dialog action listener bound to the CopyBargainPresenter given at construction, which it keeps
 * in a public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import app.dialog.listener.DialogActionListener;

public class CopyBargainCallback implements DialogActionListener {

    public final CopyBargainPresenter presenter;

    public CopyBargainCallback(CopyBargainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
