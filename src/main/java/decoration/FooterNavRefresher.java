/*
 * RxJava mapping step: it calls Cms31033Logic.applyExtraData with the items and config given at
 * construction plus the incoming ChooseIconModel, then emits that same object unchanged.
 */
package decoration;

import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.logic.Cms31033Logic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class FooterNavRefresher implements Function {

    public final List items;
    public final JSONArray config;

    public FooterNavRefresher(List items, JSONArray config){
        this.items = items;
        this.config = config;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Cms31033Logic.applyExtraData(items,config, (ChooseIconModel) o);
        return o;
    }
}
