package app.resolve;

/**
 * Rewrites the host part of an address.
 */
public interface HostResolver {

    String resolve(String url);
}
