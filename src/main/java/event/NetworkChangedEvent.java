package event;

/**
 * Posted through ServiceHub when a network change leaves the device without a connection.
 */
public class NetworkChangedEvent {
}
