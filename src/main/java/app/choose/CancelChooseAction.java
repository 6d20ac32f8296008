/*
 * A chooser entry that only supplies a label; executing it does nothing.
 */
package app.choose;

public class CancelChooseAction implements ChooseAction {


    @Override
    public void execute() {
    }

    @Override
    public String getTitle() {
        return "取消";
    }

}
