/*
 * One selectable entry: a label from getTitle and the work that execute runs.
 */
package app.choose;

public interface ChooseAction {
    void execute();

    String getTitle();
}
