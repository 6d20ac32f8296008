/*
 * Parses a JSON response body with a Gson TypeAdapter. When the parsed object is a ResponseStatus
 * whose reLogin() returns true, it registers a ReLoginEvent with ServiceHub before returning the
 * object.
 */
package app.net2;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.quarinex.component.mvp.ResponseStatus;

import app.core2.ReLoginEvent;
import app.core2.ServiceHub;

import java.io.IOException;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T t = adapter.read(jsonReader);
            if (t instanceof ResponseStatus) {
                if (((ResponseStatus) t).reLogin()) {
                    ServiceHub.register(new ReLoginEvent());
                }
            }
            return t;
        } finally {
            value.close();
        }
    }
}
