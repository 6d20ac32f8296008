/*
 * An empty BaseModel type that declares no fields or methods itself.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class AddTagItem implements BaseModel {
}
