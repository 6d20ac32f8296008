/*
 * Base for one action entry: a subclass builds its view from parent and actionAttrs, and
 * performAction handles the tap.
 */
package action;

import android.view.View;
import android.view.ViewGroup;

public abstract class ActionItem {
    public abstract void performAction(View view);
    public ActionAttributes actionAttrs;

    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public abstract View getActionView(ViewGroup parent);

    public void setActionAttrs(ActionAttributes attrs) {
        this.actionAttrs = attrs;
    }

}
