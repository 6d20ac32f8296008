/*
 * Mutable holder that carries a list of product brands together with one separate brand entry;
 * both fields are public and can also be read or replaced through their plain getters and setters.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductBrandResponse;

import java.util.ArrayList;

public class BrandListHolder {

    public ArrayList<ProductBrandResponse.ProductBrand> allList;
    public ProductBrandResponse.ProductBrand info;

    public ArrayList<ProductBrandResponse.ProductBrand> getAllList() {
        return allList;
    }

    public ProductBrandResponse.ProductBrand getInfo() {
        return info;
    }

    public void setAllList(ArrayList<ProductBrandResponse.ProductBrand> allList) {
        this.allList = allList;
    }

    public void setInfo(ProductBrandResponse.ProductBrand info) {
        this.info = info;
    }
}
