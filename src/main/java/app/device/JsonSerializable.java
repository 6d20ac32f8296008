package app.device;

/**
 * An object the push socket sends as JSON text.
 */
public interface JsonSerializable {

    String toJson();
}
