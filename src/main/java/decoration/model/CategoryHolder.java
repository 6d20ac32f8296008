/*
 * Mutable holder for one product category entry, which stays null until setInfo is called.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

public class CategoryHolder {

    public ProductCategoryInfo info;

    public ProductCategoryInfo getInfo() {
        return info;
    }

    public void setInfo(ProductCategoryInfo info) {
        this.info = info;
    }
}
