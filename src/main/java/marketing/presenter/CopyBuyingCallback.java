/*
 * Dialog action listener bound to the CopyBuyingPresenter given at construction, which it keeps in
 * a public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.CopyBuyingPresenter;

import app.dialog.listener.DialogActionListener;

public class CopyBuyingCallback implements DialogActionListener {

    public final CopyBuyingPresenter presenter;

    public CopyBuyingCallback(CopyBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
