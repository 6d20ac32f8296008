package decoration.util;

import android.text.TextUtils;

import com.google.gson.JsonParser;

public class JsonUtils {

    public static boolean isValidJson(String json) {
        // Null or empty text is invalid without parsing.
        if (TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                // Any exception from parsing, not only a syntax error, gives false.
                new JsonParser().parse(json);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
