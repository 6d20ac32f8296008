package app.state;

/**
 * Which POS goods screen the cart data belongs to: 0 sale, 1 return, -1 when the cart has to be
 * loaded again.
 */
public class ForegroundState {

    public static int state = 0;
}
