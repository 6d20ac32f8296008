/*
 * Wraps a list of OptionInfo that starts empty; setList swaps in the given list object itself.
 */
package decoration.model2;

import com.quarinex.decoration.marketing.model.OptionInfo;

import java.util.ArrayList;

public class OptionList {
    public ArrayList<OptionInfo> list = new ArrayList<>();

    public ArrayList<OptionInfo> getList(){
        return list;
    }

    public void setList(ArrayList<OptionInfo> list){
        this.list = list;
    }
}
