/*
 * Receives the outcome of a choice: a confirmation, the chosen item strings, or a cancel.
 */
package app.callback;

import java.util.List;

public interface ChoiceCallback {

    void onConfirm();

    void onItemsChosen(List<String> items);

    void onCancel();
}
