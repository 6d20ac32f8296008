/*
 * Type value under which the socket converter registers PushMessage.
 */
package socket;

abstract public interface SocketTypes {
    public static final String typeKey = "PU";
}
