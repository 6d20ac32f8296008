/*
 * Declares a url-based CMS loader that is set up through init with a Context. Some methods report
 * through a CmsCallback, while others return an Observable of the type a CmsTypedCallback names,
 * with local, remote, refresh and mode variants.
 */
package app.cms;

import android.content.Context;

import io.reactivex.Observable;

public interface CmsLoader {
    void init(Context context);

    void fetchRemote(String url, CmsCallback callback);

    <T> Observable<T> fetchTypedCached(String url, CmsTypedCallback<T> callback);

    void fetchLocal(String url, CmsCallback callback);

    void refresh(String url, CmsCallback callback);

    void fetchWithMode(String url, CmsCallback callback, int mode);

    <T> Observable<T> fetchTyped(String url, CmsTypedCallback<T> callback);

    <T> Observable<T> fetchTypedForced(String url, CmsTypedCallback<T> callback);

    <T> Observable<T> fetchTypedWithMode(String url, CmsTypedCallback<T> callback, int mode);
}
