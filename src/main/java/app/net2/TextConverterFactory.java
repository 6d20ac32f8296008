/*
 * A Retrofit converter factory that handles only the exact type String. A String request argument
 * becomes a text/plain body, and a response body is read in full into a String. For any other
 * type, both methods return null, which tells Retrofit to try the next registered factory.
 */
package app.net2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class TextConverterFactory extends Converter.Factory {
    /**
     * Media type attached to every request body this factory creates.
     */
    public static final MediaType mediaType = MediaType.parse("text/plain");

    public static MediaType getMediaType(){
        return mediaType;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, Retrofit retrofit) {
        // Uses an exact class match, so other types such as CharSequence or Object are not
        // handled.
        if(String.class.equals(type))
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(getMediaType(), value);
                }
            };
        // Returning null lets Retrofit fall through to another converter for this type.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if(String.class.equals(type))
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException{
                    // Reads the whole body into memory and decodes it with the charset from the
                    // response's content type, falling back to UTF-8.
                    return value.string();
                }
            };
        return null;
    }
}
