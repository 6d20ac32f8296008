/*
 * Opens the "poolView" route from the stored activity with 6 and no preselected pool;
 * DecorationActions.forSelectedPool returns this action when the pool id is null or empty.
 */
package decoration.action;

import android.app.Activity;

import com.quarinex.router.Router;

public class SelectPoolAction implements DecorationAction {

    private Activity activity;
    public SelectPoolAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Router.getInstance().build("poolView")
                .navigation(activity, 6);
    }

    @Override
    public String getTitle() {
        return "选择商品池";
    }
}
