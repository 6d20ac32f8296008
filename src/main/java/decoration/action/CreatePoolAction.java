/*
 * Navigates from the stored activity to the "decoration_add_product2" route with 4;
 * DecorationActions.forProductPool returns this action when no pool id exists yet.
 */
package decoration.action;

import android.app.Activity;

import com.quarinex.router.Router;

public class CreatePoolAction implements DecorationAction {

    private Activity activity;
    public CreatePoolAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Router.getInstance().build("decoration_add_product2")
                .navigation(activity, 4);
    }

    @Override
    public String getTitle() {
        return "选择商品并创建新商品池";
    }
}
