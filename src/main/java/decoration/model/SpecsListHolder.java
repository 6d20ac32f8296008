/*
 * Mutable holder for a list of spec product entries; the list is null until setList is called and
 * is stored by reference.
 */
package decoration.model;

import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

public class SpecsListHolder {

    public ArrayList<SpecsProductInfo> list;

    public ArrayList<SpecsProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SpecsProductInfo> list) {
        this.list = list;
    }
}
