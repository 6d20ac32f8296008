/*
 * Dialog action listener bound to the TemaiPresenter given at construction, which it keeps in a
 * public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.TemaiPresenter;

import app.dialog.listener.DialogActionListener;

public class TemaiCallback implements DialogActionListener {

    public final TemaiPresenter presenter;

    public TemaiCallback(TemaiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
