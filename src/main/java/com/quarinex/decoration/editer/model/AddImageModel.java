/*
 * Carries a title and an EditCallback listener on top of the shared edit settings from
 * BaseEditModel; each accessor plainly reads or writes one field.
 */
package com.quarinex.decoration.editer.model;

import app.editor.EditCallback;

/**
 * 图片相关属性
 */
public class AddImageModel extends BaseEditModel {

    public String title;
    public EditCallback listener;

    public EditCallback getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public void setListener(EditCallback listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
