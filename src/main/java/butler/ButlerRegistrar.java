/*
 * Registers a raw HttpClient.Callback2 listener against a given context model.
 */
package butler;

import app.model3.BaseContextModel;
import app.net2.HttpClient;

public interface ButlerRegistrar {

    void registerListener(BaseContextModel contextModel, HttpClient.Callback2 callback);
}
