/*
 * Mutable holder for a single product entry, which is null until setInfo is called.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductInfo;

public class ProductHolder {

    public ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }
}
