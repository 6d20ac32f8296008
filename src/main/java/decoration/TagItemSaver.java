/*
 * RxJava mapping step: it calls Cms31200TagLogic.bindTagData with the stored list, JSON config and
 * incoming CMS31200TagItemModel, then emits the model unchanged.
 */
package decoration;

import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.logic.Cms31200TagLogic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class TagItemSaver implements Function {

    public final List items;
    public final JSONArray config;

    public TagItemSaver(List items, JSONArray config){
        this.items = items;
        this.config = config;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Cms31200TagLogic.bindTagData(items,config, (CMS31200TagItemModel) o);
        return o;
    }
}
