/*
 * Implements RecommendListener with four empty callbacks that accept any model, null included, and
 * do nothing with it.
 */
package app.recommend;

import com.quarinex.component.view.recommend.RecommendModel;

import org.jetbrains.annotations.Nullable;

public class EmptyRecommendListener implements RecommendListener {
    @Override
    public void onProductClick(@Nullable RecommendModel model) {

    }

    @Override
    public void onAdd2CartClick(@Nullable RecommendModel model) {

    }

    @Override
    public void onPostExposureEvent(@Nullable RecommendModel model) {

    }

    @Override
    public <T> void unLikeClick(T model) {

    }
}
