/*
 * Mutable holder that wraps one color model object in a public field, with a plain getter and
 * setter.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ChooseColorModel;

public class ColorModelHolder {

    public ChooseColorModel colorModel;

    public ChooseColorModel getColorModel() {
        return colorModel;
    }

    public void setColorModel(ChooseColorModel colorModel) {
        this.colorModel = colorModel;
    }
}
