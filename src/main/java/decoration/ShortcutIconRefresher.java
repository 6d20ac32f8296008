/*
 * RxJava mapping step that hands the incoming ChooseIconModel to
 * Cms20013Logic.bindCheckedModelData with the held list and JSON config, then emits the same
 * object. Any other input type throws ClassCastException.
 */
package decoration;

import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.logic.Cms20013Logic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class ShortcutIconRefresher implements Function {

    public final List items;
    public final JSONArray config;

    public ShortcutIconRefresher(List items, JSONArray config){
        this.items = items;
        this.config = config;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Cms20013Logic.bindCheckedModelData(items,config, (ChooseIconModel) o);
        return o;
    }
}
