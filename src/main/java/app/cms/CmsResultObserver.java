/*
 * Turns a stream of PendingRequest values into CmsCallback calls. CmsRemoteLoader subscribes a new
 * instance for each stream and observes it on the main thread.
 */
package app.cms;

import app.config.model.PendingRequest;
import app.config.model.RequestParam;

import com.quarinex.cms.config.util.CmsConfigException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each loaded result, or the failure of a request, to that request's callback.
 */
public class CmsResultObserver implements Observer<PendingRequest> {

    public Disposable mSubscription;

    private void disposeSubscription() {
        if (mSubscription != null) {
            mSubscription.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mSubscription = d;
    }

    @Override
    public void onNext(PendingRequest task) {
        // A request without a handler has its result dropped. The payload passed on may be null or
        // a raw JsonObject.
        CmsCallback handler = task.request.handler;
        Object result = task.payload;
        if (handler != null) {
            handler.succeed(result);
        }
    }

    @Override
    public void onComplete() {
        disposeSubscription();
    }

    @Override
    public void onError(Throwable e) {
        // Only a CmsConfigException carries the request, so any other error reaches no callback.
        // The request it carries gets fail with the whole wrapped exception.
        if (e instanceof CmsConfigException) {
            CmsConfigException ce = (CmsConfigException) e;
            RequestParam request = ce.getCmsRequestInfo();
            if (request != null && request.handler != null) {
                request.handler.fail(e);
            }
        }
        disposeSubscription();
    }
}
