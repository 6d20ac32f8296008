/*
 * Mutable holder for a list of product category entries.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import java.util.ArrayList;

public class LastCategoryListHolder {



    /**
     * Starts as an empty list rather than null, so callers can add to it before any setter call;
     * setLastList replaces the list object itself.
     */
    public ArrayList<ProductCategoryInfo> lastList = new ArrayList<>();

    public ArrayList<ProductCategoryInfo> getLastList() {
        return lastList;
    }

    public void setLastList(ArrayList<ProductCategoryInfo> lastList) {
        this.lastList = lastList;
    }
}
