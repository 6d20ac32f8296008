package util.text;

/**
 * Stringifies an object.
 */
public interface Stringifier {
  /**
   * Returns a text form of o; each implementation chooses its own format.
   */
  public String stringify(Object o);
}
