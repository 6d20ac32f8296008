/*
 * RxJava mapping step that calls Cms31200TagLogic.bindCheckedTagData with the held items, config
 * and the incoming CMS31200TagItemModel, then emits that same object. Other input types throw
 * ClassCastException.
 */
package decoration;

import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.logic.Cms31200TagLogic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class TagItemRefresher implements Function {

    public final List items;
    public final JSONArray config;

    public TagItemRefresher(List items, JSONArray config){
        this.items = items;
        this.config = config;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Cms31200TagLogic.bindCheckedTagData(items,config, (CMS31200TagItemModel) o);
        return o;
    }
}
