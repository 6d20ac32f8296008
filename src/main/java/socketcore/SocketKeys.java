package socketcore;

/**
 * Keys of the JSON body of a socket business message.
 */
public interface SocketKeys {
    /**
     * The field naming the message's type, which selects the payload class (see SocketTypes).
     */
    String TYPE_KEY = "msgType";
}
