/*
 * Static factories that choose a pool action by whether a pool id is present; TextUtils.isEmpty
 * treats null and "" the same, and both lead to the select or create variant.
 */
package decoration.action;

import android.app.Activity;
import android.text.TextUtils;

public class DecorationActions {

    public DecorationActions() {
    }

    public static DecorationAction forSelectedPool(Activity activity, String poolId, String poolName){
        // Example: poolId "" returns SelectPoolAction, while "p1" returns ChangePoolAction
        // carrying "p1" and poolName, which may be null.
        if (TextUtils.isEmpty(poolId)) {
            return new SelectPoolAction(activity);
        }else {
            return new ChangePoolAction(activity, poolId, poolName);
        }
    }

    public static DecorationAction forProductPool(Activity activity, String poolId){
        // Without an id there is no pool to edit, so the create-pool action is returned.
        if (TextUtils.isEmpty(poolId)) {
            return new CreatePoolAction(activity);
        }else {
            return new EditPoolProductAction(activity, poolId);
        }
    }

}
