/*
 * Plain holder for the styling that ActionItem subclasses read when they build their views. The
 * public fields and their getters and setters share the same storage, and int values left at 0
 * count as unset wherever the item classes check them.
 */
package action;

import android.view.View;

public class ActionAttributes {
    public int actionWidth;
    /**
     * TextActionItem applies this as a pixel size, and only when it is nonzero.
     */
    public int actionTextSize;
    public int actionTextColor;
    public int actionBackground;
    public View actionView;

    public int getActionBackground() {
        return actionBackground;
    }

    public int getActionTextColor() {
        return actionTextColor;
    }

    public int getActionTextSize() {
        return actionTextSize;
    }

    public View getActionView() {
        return actionView;
    }

    public int getActionWidth() {
        return actionWidth;
    }

    public void setActionBackground(int actionBackground) {
        this.actionBackground = actionBackground;
    }

    public void setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public void setActionTextSize(int actionTextSize) {
        this.actionTextSize = actionTextSize;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }

    public void setActionWidth(int actionWidth) {
        this.actionWidth = actionWidth;
    }
}
