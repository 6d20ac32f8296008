package shadow;

import com.quarinex.tool.model.ELSARIOToolsItemModel;

/**
 * Default of ELSARIOToolsItemModel.hasShadow for rows that do not decide it themselves.
 */
public class ShadowProvider {

    public static boolean $default$hasShadow(ELSARIOToolsItemModel item) {
        return false;
    }
}
