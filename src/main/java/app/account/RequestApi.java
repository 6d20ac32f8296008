/*
 * Adds tag-free shorthand calls to HttpClient; ApiRequestProxy implements each by chaining to its
 * tagged overloads, using itself as the tag.
 */
package app.account;

import app.net2.HttpClient;

public interface RequestApi extends HttpClient {

    void cancel();

    void delete(String url, Callback2 callback);

    void get(String url, Callback2 callback);

    void post(String url, Callback2 callback);

    void put(String url, Callback2 callback);

}
