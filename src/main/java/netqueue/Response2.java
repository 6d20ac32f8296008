package netqueue;

import com.android.volley.VolleyError;

/**
 * Callbacks of a queued request.
 */
public class Response2 {

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
