/*
 * Mutable holder that bundles one goods detail result with a list of spec product entries; both
 * start null and are set independently, so a reader has to check each one before use.
 */
package decoration.model;

import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

public class GoodsSpecsHolder {


    public GoodsDetails.ResultBean goods;
    public ArrayList<SpecsProductInfo> list;

    public GoodsDetails.ResultBean getGoods() {
        return goods;
    }

    public ArrayList<SpecsProductInfo> getList() {
        return list;
    }

    public void setGoods(GoodsDetails.ResultBean goods) {
        this.goods = goods;
    }

    public void setList(ArrayList<SpecsProductInfo> list) {
        this.list = list;
    }
}
