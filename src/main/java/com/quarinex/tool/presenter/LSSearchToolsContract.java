/*
 * Tool search: the presenter searches or loads hot keywords, and the view shows hot keys, a
 * default key, result lists and plain or empty-result messages.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSHotDefaultKeyModel;

import java.util.List;

public class LSSearchToolsContract {

    public interface Presenter {

        void search(String query);

        void loadHotKeys();
    }

    public interface View extends BSBaseView {

        void showHotKeys(List items);

        void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean defaultKeyBean);

        void showSearchResults(List items);

        void showMessage(String message);

        void showEmptyMessage(String message);
    }
}
