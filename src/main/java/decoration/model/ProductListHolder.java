/*
 * Mutable holder that pairs a list of products with one separate product entry; the two fields are
 * independent, and each setter stores the given object as it is.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

public class ProductListHolder {
    public List<ProductInfo> list;
    public ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public List<ProductInfo> getList() {
        return list;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }
}
