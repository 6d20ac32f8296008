/*
 * Pairs a presenter that requests the music list with a view that receives either the materials or
 * an error message.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

public interface MaterialAddMusicContract {

    interface Presenter {
        void getMusicList();
    }

    interface View extends BSBaseView {
        void showMusicList(ArrayList<Material> materials);

        void showMusicError(String message);
    }
}
