/*
 * Mutable holder for a list of shop entries; the setter stores the given list object itself, so
 * later changes to that list show up here.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ShopInfo;

import java.util.ArrayList;

public class ShopListHolder {

    public ArrayList<ShopInfo> shopList;

    public ArrayList<ShopInfo> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
    }
}
