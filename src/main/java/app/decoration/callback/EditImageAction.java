/*
 * Dialog listener for an image holder. On confirm it either hands the holder's model to the
 * model's own edit listener or, when no listener is set, deletes the model through the holder's
 * presenter.
 */
package app.decoration.callback;

import com.quarinex.decoration.editer.itemview.EditImageHolder;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import app.dialog.listener.DialogActionListener;

public class EditImageAction implements DialogActionListener {
    public final DecorationEditContract.View contractView;
    public final EditImageHolder imageHolder;

    public EditImageAction(EditImageHolder holder, DecorationEditContract.View view) {
        this.imageHolder = holder;
        contractView = view;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (EditImageHolder.getModel(imageHolder).getListener() != null) {
            EditImageHolder.getModel(imageHolder).getListener().onImageEdited(EditImageHolder.getModel(imageHolder));
        } else {
            imageHolder.presenter.delete(EditImageHolder.getModel(imageHolder));
        }
        // Runs after either branch, so the view's content is cleared whether the image was passed
        // on or deleted.
        contractView.clearContent();
    }
}
