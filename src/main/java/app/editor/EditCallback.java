/*
 * Receives the result of an edit, which is either edited text or an edited image model.
 */
package app.editor;

import com.quarinex.decoration.editer.model.EditImageModel;

public interface EditCallback {

    void onTextEdited(String contante);

    void onImageEdited(EditImageModel model);
}
