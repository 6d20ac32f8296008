/*
 * RxJava mapping step that passes a ChooseIconModel to Cms20013Logic.bindModelData along with the
 * held items and config, then emits that same model downstream.
 */
package decoration;

import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.logic.Cms20013Logic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class ShortcutIconSaver implements Function {

    public final List items;
    public final JSONArray config;

    public ShortcutIconSaver(List items, JSONArray config){

        this.items = items;
        this.config = config;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Cms20013Logic.bindModelData(items,config, (ChooseIconModel) o);
        return o;
    }
}
