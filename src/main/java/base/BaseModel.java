package base;

/**
 * Marker for the app's data models: request and response beans, events and the types built from
 * them.
 */
public interface BaseModel {
}
