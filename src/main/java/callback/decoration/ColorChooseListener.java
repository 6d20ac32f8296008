/*
 * Callback that receives the ChooseColorModel chosen by the user.
 */
package callback.decoration;

import com.quarinex.decoration.editer.model.ChooseColorModel;

public interface ColorChooseListener {
    void onColorChosen(ChooseColorModel color);
}
