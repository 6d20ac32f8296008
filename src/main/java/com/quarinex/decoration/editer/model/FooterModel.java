package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * The blank footer row at the end of the editor list.
 */
public class FooterModel implements BaseModel {
}
