/*
 * A class with no fields or methods, carrying no data.
 */
package decoration.model2;

public class EmptyModel {
}
