/*
 * Wraps a list of PrizeInfo that starts empty; setList swaps in the given list object itself.
 */
package decoration.model2;

import com.quarinex.decoration.marketing.model.PrizeInfo;

import java.util.ArrayList;

public class PrizeList {
    public ArrayList<PrizeInfo> list = new ArrayList<>();

    public ArrayList<PrizeInfo> getList() {
        return list;
    }

    public void setList(ArrayList<PrizeInfo> list) {
        this.list = list;
    }
}
