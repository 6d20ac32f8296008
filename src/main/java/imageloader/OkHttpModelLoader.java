/*
 * Glide model loader that fetches GlideUrl models as InputStreams through OkHttp. The nested
 * Factory supplies the OkHttpClient. By default that is one lazily created client shared by every
 * default-constructed Factory. Each loader passes the client to a new OkHttpStreamFetcher for each
 * request.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import okhttp3.OkHttpClient;

import java.io.InputStream;

import com.bumptech.glide.load.data.DataFetcher;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    public final OkHttpClient callFactory;

    public OkHttpModelLoader(OkHttpClient callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(callFactory, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile makes the double-checked locking in getInternalClient work, so other threads
         * see a fully constructed client.
         */
        public static volatile OkHttpClient client;
        public OkHttpClient callFactory;

        public Factory() {
            this(getInternalClient());
        }

        public Factory(OkHttpClient client) {
            this.callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new OkHttpModelLoader(callFactory);
        }

        @Override
        public void teardown() {

        }

        public static OkHttpClient getInternalClient() {
            // Checked again inside the lock, so two threads that both saw null still create only
            // one client.
            if (client == null) {
                synchronized (Factory.class) {
                    if (client == null) {
                        client = new OkHttpClient();
                    }
                }
            }
            return client;
        }
    }
}
