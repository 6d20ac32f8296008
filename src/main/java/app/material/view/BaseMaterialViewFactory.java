/*
 * Maps integer type codes to MaterialView subclasses and builds views by reflection. Subclasses
 * fill viewTypes in registerViewTypes, which the constructor calls, so the map is complete before
 * any createView or hasViewType call.
 */
package app.material.view;

import android.content.Context;
import android.util.SparseArray;

import com.quarinex.material.view.MaterialNoSupportView;
import com.quarinex.material.view.MaterialView;

public abstract class BaseMaterialViewFactory {

    public SparseArray<Class<? extends MaterialView>> viewTypes = new SparseArray<>();

    public BaseMaterialViewFactory() {
        // This runs before the subclass constructor body, so an override must not rely on subclass
        // instance fields being set.
        registerViewTypes();
    }

    public abstract void registerViewTypes();

    public MaterialView createView(Context context, int type) {

        MaterialView materialView = null;
        try {
            // An unregistered type makes get return null and throw, as does a class without a
            // public Context constructor; both fall back to MaterialNoSupportView.
            materialView = viewTypes.get(type).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            materialView = new MaterialNoSupportView(context);
        }
        return materialView;
    }

    public boolean hasViewType(int type) {
        return viewTypes.get(type) != null;
    }
}
