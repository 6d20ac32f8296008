/*
 * View contract for the product detail screen. It receives edit permission, the material list, the
 * total as text, and an error message in its own call.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

public interface MaterialProductDetialContract {
    interface View extends BSBaseView {
        void showMaterials(ArrayList<Material> materials);

        void showTotal(String total);

        void showError( String message);

        void showEditable(boolean editable);
    }
}
