/*
 * Retrofit interface that GETs a socket host description from a URL supplied on each call.
 */
package app.belsaren;

import com.quarinex.elbevia.core.channel.SocketHost;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SocketHostApi {

    @GET
    Call<SocketHost> fetchSocketHost(@Url String url);

}
