/*
 * Opens the "poolView" route with the current pool's id and name as the "selected" and
 * "selectedName" extras, navigating from the stored activity with 6;
 * DecorationActions.forSelectedPool returns this action when a pool id is present.
 */
package decoration.action;

import android.app.Activity;

import com.quarinex.router.Router;

public class ChangePoolAction implements DecorationAction {

    private Activity activity;
    private String poolId;
    private String poolName;

    public ChangePoolAction(Activity activity, String poolId, String poolName) {
        this.activity = activity;
        this.poolId = poolId;
        this.poolName = poolName;
    }

    @Override
    public void execute() {
        // Same route and value 6 as SelectPoolAction; only the two extras differ.
        Router.getInstance().build("poolView")
                .withString("selected", poolId)
                .withString("selectedName", poolName)
                .navigation(activity, 6);
    }

    @Override
    public String getTitle() {
        return "更换商品池";
    }
}
