package app.product;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/**
 * 商品选择回调接口
 */
public interface ProductSelectionListener {
    /**
     * 商品选中回调
     * @param products 选中的商品列表
     * @param source 商品来源
     */
    void onProductsSelected(List<ProductInfo> products, String source);
}
