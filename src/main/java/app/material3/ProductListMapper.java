/*
 * Stateless RxJava mapping step that passes each BaseDataEntity4 to
 * MaterialProductListPresenter.ensureList and emits that same instance, so a single shared
 * instance can serve every stream.
 */
package app.material3;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.presenter.MaterialProductListPresenter;

import io.reactivex.functions.Function;

public final class ProductListMapper implements Function<BaseDataEntity4, BaseDataEntity4> {
    public static final ProductListMapper instance = new ProductListMapper();

    private ProductListMapper() {
    }

    @Override
    public final BaseDataEntity4 apply(BaseDataEntity4 entity) throws Exception {
        MaterialProductListPresenter.ensureList(entity);
        return entity;
    }
}
