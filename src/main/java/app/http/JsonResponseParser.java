/*
 * Converts response text into the type declared by the callback's onSuccess parameter, which is
 * found by reflection over the callback class's own declared methods. onSuccess methods whose
 * parameter is Object, raw or generic, are skipped, and the first other match sets the target. A
 * String target gets the raw text back unchanged; any other target is parsed with fastjson. Every
 * failure, including finding no match or getting a null result, surfaces as the same KidException
 * with code 2.
 */
package app.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.net.KidException;

import app.net2.HttpClient;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonResponseParser {
    public static <T> T parseResponse(String json, HttpClient.Callback2<T> callback) throws KidException {
        try {
            Type type = null;
            // Only methods declared on the callback's concrete class are seen, not inherited ones.
            Method[] methods = callback.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (TextUtils.equals(method.getName(), "onSuccess")) {
                    Type[] types = method.getGenericParameterTypes();
                    // The first parameter's generic type is the parse target.
                    type = types[0];
                    if (type instanceof ParameterizedType) {
                        if (TextUtils.equals("java.lang.Object", ((Class) ((ParameterizedType) type).getRawType()).getName())) {
                            type = null;
                            continue;
                        }
                    } else {
                        if (TextUtils.equals("java.lang.Object", ((Class) type).getName())) {
                            type = null;
                            continue;
                        }
                    }
                    break;
                }
            }

            if (type == null) {
                throw new KidException("数据解析异常", 2);
            }
            if (type instanceof ParameterizedType) {
                // For a generic type, only the raw class is compared against String.
                if (TextUtils.equals("java.lang.String", ((Class) ((ParameterizedType) type).getRawType()).getName())) {
                    return (T) json;
                }
            } else if (TextUtils.equals("java.lang.String", ((Class) type).getName())) {
                return (T) json;
            }

            // fastjson builds the object from the full generic type, so type arguments such as a
            // list's element type are kept.
            T data = JSON.parseObject(json, type);
            if (data == null) {
                throw new KidException("数据解析异常", 2);
            }
            return data;
        } catch (Exception e) {
            // Catches everything, including the KidException thrown above, so callers always see
            // one message and code; the original cause is not attached.
            throw new KidException("数据解析异常", 2);
        }
    }
}
