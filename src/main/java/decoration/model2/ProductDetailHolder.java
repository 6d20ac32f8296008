/*
 * Wraps one ProductDetailResponse.ResultBean, reachable through the public field or its getter and
 * setter; null until set.
 */
package decoration.model2;

import com.quarinex.decoration.editer.model.ProductDetailResponse;

public class ProductDetailHolder {

    public ProductDetailResponse.ResultBean data;

    public ProductDetailResponse.ResultBean getData() {
        return data;
    }

    public void setData(ProductDetailResponse.ResultBean data) {
        this.data = data;
    }
}
