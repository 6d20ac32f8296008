/*
 * Registers three material views under codes 10001, 30001 and 20001. getInstance builds a new
 * factory, and so a new map, on each call rather than sharing one.
 */
package app.material.view;

import com.quarinex.material.view.MaterialPicView;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;

public class DefaultMaterialViewFactory extends BaseMaterialViewFactory {

    public DefaultMaterialViewFactory() {
        super();
    }


    public static DefaultMaterialViewFactory getInstance() {
        return new DefaultMaterialViewFactory();
    }

    @Override
    public void registerViewTypes() {
        viewTypes.put(10001, MaterialPicView.class);
        viewTypes.put(30001, MaterialPosterView.class);
        viewTypes.put(20001, MaterialProductView.class);
    }

}
