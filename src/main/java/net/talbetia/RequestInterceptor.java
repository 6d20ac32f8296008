package net.talbetia;

import http.HttpResponse;
import http.Interceptor;

import java.io.IOException;

public class RequestInterceptor implements Interceptor {


    @Override
    public HttpResponse intercept(Chain chain ) throws IOException {
        chain.request();
        return null;
    }
}
