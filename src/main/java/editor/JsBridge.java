package editor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Added to the editor page as "MRichEditor": the page hands back the html asked for and reports
 * the formatting at the caret. Both arrive on the main thread.
 */
public abstract class JsBridge {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public JsCallback htmlCallback;

    public interface JsCallback {
        void onResult(String html);
    }

    /** Called for each state the page reports, e.g. (BOLD, "true") or (SIZE, "16"). */
    public abstract void onFormatChanged(FormatAction formatAction, String value);

    @JavascriptInterface
    public void returnHtml(final String html) {
        final JsCallback callback = htmlCallback;
        htmlCallback = null;
        if (callback != null) {
            handler.post(() -> callback.onResult(html));
        }
    }

    /** A JSON object from action names to values, e.g. {"BOLD":"true","FORE_COLOR":"#000000"}. */
    @JavascriptInterface
    public void updateCurrentStyle(String json) {
        try {
            final JSONObject states = new JSONObject(json);
            handler.post(() -> {
                Iterator<String> keys = states.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        onFormatChanged(FormatAction.valueOf(key), states.optString(key));
                    } catch (IllegalArgumentException ignored) {
                        // a state the app has no action for
                    }
                }
            });
        } catch (JSONException ignored) {
        }
    }
}
