package decoration.model2;

import base.BaseModel;

/**
 * Posted when a picker screen closes, so the form that opened it drops its pending dialog.
 */
public class CloseDialogEvent implements BaseModel {
}
