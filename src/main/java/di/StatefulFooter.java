package di;

/**
 * A list footer with a state: 0 loading, 1 failed, 2 no more.
 */
public interface StatefulFooter {

    void setState(int state);
}
