/*
 * Callback interface for a model task: start, an error message, and a single result or a list of
 * results.
 */
package app.callback3;

import java.util.List;

public interface ModelCallback<Model> {
    void onStart();

    void onError(String errorMsg);

    void onSuccess(List<Model> t);

    void onSuccess(Model t);
}
