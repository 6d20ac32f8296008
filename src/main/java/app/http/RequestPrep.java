package app.http;

import com.quarinex.basic.app.UVBaseApplication;

/**
 * Run before a request is handed to RequestManager: the shared queue is created on the
 * application's context if no HttpClient.Builder has created it yet.
 */
class RequestPrep {

    static void prepare() {
        RequestManager manager = RequestManager.getInstance();
        if (manager.requestQueue == null) {
            manager.init(UVBaseApplication.getInstance());
        }
    }
}
