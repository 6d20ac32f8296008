/*
 * Callbacks from a recommended-product view for product clicks, add-to-cart, exposure reporting
 * and dislike; the first three take a nullable model, unLikeClick any type.
 */
package app.recommend;

import com.quarinex.component.view.recommend.RecommendModel;

import org.jetbrains.annotations.Nullable;

public interface RecommendListener{

    /**
     * 商品点击
     */
    void onProductClick(@Nullable RecommendModel item);

    /**
     * 加入购物车
     */
    void onAdd2CartClick(@Nullable RecommendModel item);

    /**
     * 发送商品曝光
     */
    void onPostExposureEvent(@Nullable RecommendModel item);

    <T> void unLikeClick(T item);
}
