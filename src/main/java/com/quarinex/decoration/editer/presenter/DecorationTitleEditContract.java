/*
 * Pairs a title-edit presenter that saves, receives its bundle and warns about unsaved edits with
 * a view that shows a title and the editable text.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;

public interface DecorationTitleEditContract {

    public interface Presenter {

        void save();

        void setBundle(Bundle bundle);

        boolean hasModifyUnSave();

        void showUnsaveWarning();

    }

    public interface View extends BSBaseView {

        void setTitle(String title);

        void setEditTextContent(String content);

        String getTitleName();

    }

}
