package decoration;

import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.logic.Cms31033Logic;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

public final class FooterNavSaver implements Function {

    public final List items;
    public final JSONArray config;

    public FooterNavSaver(List items, JSONArray config){
        this.items = items;
        this.config = config;
    }

    /**
     * Passes the same model on after Cms31033Logic.applySavedData. A non-ChooseIconModel input
     * throws ClassCastException and errors the stream.
     */
    @Override
    public Object apply(Object o) throws Exception {
        Cms31033Logic.applySavedData(items,config, (ChooseIconModel) o);
        return o;
    }
}
