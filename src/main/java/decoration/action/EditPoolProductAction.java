/*
 * Opens the edit page that the registry maps to the fixed moduleId. The page receives moduleId as
 * both the module id and the item id, plus a JSON string from buildLogicData. That JSON has the
 * shape {"meta":{"code":moduleId,"_id":moduleId},"data":{"data":{"pools":{"id":poolId}}}}.
 */
package decoration.action;

import android.app.Activity;
import android.os.Bundle;

import com.quarinex.router.Router;

import org.json.JSONException;
import org.json.JSONObject;

import decoration.DecorationLogicRegistry;

public class EditPoolProductAction implements DecorationAction {

    /**
     * One value is used as the registry lookup key, the module id, the item id and the meta code
     * and _id, so changing it changes all five together.
     */
    private final String moduleId = "edit-31202";
    private Activity activity;
    private String poolId;

    public EditPoolProductAction(Activity activity, String poolId) {
        this.activity = activity;
        this.poolId = poolId;
    }

    @Override
    public void execute() {
        Bundle args = new Bundle();
        args.putString("decoration_edit_module_id", moduleId);
        args.putString("decoration_edit_module_item_id", moduleId);
        // The JSON tree is sent in its string form, not as an object.
        args.putString("decoration_edit_logic_data", buildLogicData(poolId).toString());

        // The route is looked up in DecorationLogicRegistry by moduleId, not written here.
        Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey(moduleId))
                .with(args)
                .navigation(activity);
    }

    /**
     * putOpt skips any null name or value, so a null id leaves "pools" as an empty object.
     */
    public JSONObject buildLogicData(String id){
        JSONObject json = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            // Each child is attached before it is filled; org.json keeps the child object itself,
            // so later puts on it appear in the parent.
            json.putOpt("meta", meta);

            meta.putOpt("code",moduleId);
            meta.putOpt("_id",moduleId);

            JSONObject data = new JSONObject();
            json.putOpt("data",data);

            JSONObject what = new JSONObject();
            data.putOpt("data",what);

            JSONObject pool = new JSONObject();
            what.putOpt("pools",pool);
            pool.putOpt("id",id);
        } catch (JSONException e) {
            // Only reached if a put throws; the object is then returned holding whatever was added
            // before the failure.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String getTitle() {
        return "修改商品池内商品";
    }
}
