package app.editor;

import base.BaseModel;

/**
 * The fixed tip row shown above a link row; its text is in the row's layout.
 */
public class LinkTipsModel implements BaseModel {
}
