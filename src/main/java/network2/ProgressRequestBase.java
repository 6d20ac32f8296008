package network2;

import com.android.volley.Request;

import netqueue.Response2;

/**
 * A Volley request that reports how much of its body has been sent.
 */
public abstract class ProgressRequestBase<T> extends Request<T> {

    public interface ProgressListener {
        void onProgress(String url, long uploaded, long totalSize);
    }

    public ProgressListener progressListener;

    public ProgressRequestBase(int method, String url, final Response2.ErrorListener errorListener) {
        super(method, url, errorListener == null ? null : new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onError(error);
            }
        });
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    protected void notifyProgress(long uploaded, long totalSize) {
        if (progressListener != null) {
            progressListener.onProgress(getUrl(), uploaded, totalSize);
        }
    }
}
