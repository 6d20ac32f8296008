/*
 * An OkHttp interceptor that fails a request before it is sent when the URL path contains any
 * configured substring. It does this by throwing an IOException that names the matching entry.
 */
package app.net2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PathBlockInterceptor implements Interceptor{

    public List<String> paths = new ArrayList<>();
    public PathBlockInterceptor(List<String> paths){
        // A null list leaves the copy empty, and nothing is blocked; the list is copied, so later
        // changes to the caller's list have no effect.
        if(paths != null) {
            this.paths.addAll(paths);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for(String path : paths){
            // This is a substring match, not a prefix match: the entry "/api" blocks "/v1/api/x".
            if(request.url().url().getPath().contains(path)){
                throw new IOException("Blocked path: " + path);
            }
        }
        return chain.proceed(request);
    }
}
