/*
 * Dialog action listener bound to the GroupBuyingPresenter given at construction, which it keeps
 * in a public final field.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.presenter.GroupBuyingPresenter;

import app.dialog.listener.DialogActionListener;

public class GroupBuyingCallback implements DialogActionListener {

    public final GroupBuyingPresenter presenter;

    public GroupBuyingCallback(GroupBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
