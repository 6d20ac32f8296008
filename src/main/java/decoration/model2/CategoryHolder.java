/*
 * Wraps one GoodsCategoryTreeModel.ResultBean, reachable through the public field or its getter
 * and setter; null until set.
 */
package decoration.model2;

import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;

public class CategoryHolder {

    public GoodsCategoryTreeModel.ResultBean data;


    public GoodsCategoryTreeModel.ResultBean getData() {
        return data;
    }

    public void setData(GoodsCategoryTreeModel.ResultBean data) {
        this.data = data;
    }
}
