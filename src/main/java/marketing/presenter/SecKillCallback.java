/*
 * Dialog action listener bound to the SecKillPresenter given at construction, which it keeps in a
 * public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.SecKillPresenter;

import app.dialog.listener.DialogActionListener;

public class SecKillCallback implements DialogActionListener {

    public final SecKillPresenter presenter;

    public SecKillCallback(SecKillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
