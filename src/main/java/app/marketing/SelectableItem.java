/*
 * Base for timer options that run as a DecorationAction and carry a chosen flag, which stays false
 * until setChoose is called.
 */
package app.marketing;

import decoration.action.DecorationAction;

/**
 * 可选择的定时选项的基类
 */
public abstract class SelectableItem implements DecorationAction {

    public boolean chosen = false;

    /**
     * @return 是否被选择
     */
    public boolean isChoose() {
        return chosen;
    }

    /**
     * @param choose 设置被选择状态
     */
    public void setChoose(boolean choose) {
        this.chosen = choose;
    }
}
