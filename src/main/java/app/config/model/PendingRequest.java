/*
 * Pairs a RequestParam with an arbitrary payload object; both fields are public and mutable.
 */
package app.config.model;

public class PendingRequest {

    public RequestParam request;

    public Object payload;

    public PendingRequest(RequestParam request, Object payload) {
        this.request = request;
        this.payload = payload;
    }
}
