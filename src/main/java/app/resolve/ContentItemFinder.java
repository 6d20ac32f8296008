/*
 * Picks one module object out of a page JSON by the _id in its meta, or returns the whole page for
 * two fixed ids. Any other id returns null when no module matches.
 */
package app.resolve;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentItemFinder {
    public JSONObject findContentById(String id, JSONObject json) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // For these two ids the json is returned without being read, so it may be null here; for
        // any other non-empty id it must be non-null.
        if (TextUtils.equals(id, "1000001")) {
            return json;
        }
        if (TextUtils.equals(id, "edit-31202")) {
            return json;
        }
        JSONArray content;
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return null;
        }
        content = data.optJSONArray("content");
        if (content == null) {
            return null;
        }

        // Null entries and entries without meta are skipped, and the first matching entry wins.
        for (int i = 0; i < content.length(); i++) {
            JSONObject item = content.optJSONObject(i);
            JSONObject meta = item != null ? item.optJSONObject("meta") : null;
            if (meta != null && id.equals(meta.optString("_id"))) {
                return item;
            }
        }
        return null;
    }

}
