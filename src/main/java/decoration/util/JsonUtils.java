/*
 * Tells whether a string holds exactly one well-formed JSON value. Gson reads a single element,
 * and the reader must then sit at the end of the document, so trailing content fails. Empty or
 * null input and any parse error both give false.
 */
package decoration.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

public class JsonUtils {

    public static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                JsonReader reader = new JsonReader(new StringReader(json));
                new Gson().getAdapter(JsonElement.class).read(reader);
                return reader.peek() == JsonToken.END_DOCUMENT;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
