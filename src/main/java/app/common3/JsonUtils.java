/*
 * Serializes any object to JSON with a fresh default Gson.
 */
package app.common3;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * 将对象转为json数据
     */
    public static String toJson2(Object javabean) {
        return new Gson().toJson(javabean);
    }
}
