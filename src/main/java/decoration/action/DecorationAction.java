/*
 * One menu entry: getTitle gives its label and execute carries it out.
 */
package decoration.action;

/**
 * 装修行为
 */
public interface DecorationAction {

    void execute();

    String getTitle();
}
