package util.text;

/**
 * Straight invokes toString(), therefore does NOT make anything fancy.
 */
public class PlainStringifier implements Stringifier {
  public String stringify(Object o) {
    // Passing null throws NullPointerException from the toString call.
    return o.toString();
  }
}
