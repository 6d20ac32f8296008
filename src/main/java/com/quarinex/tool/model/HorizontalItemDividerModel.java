/*
 * Declares no fields or methods; only its type sets it apart from other BaseModel objects.
 */
package com.quarinex.tool.model;

import base.BaseModel;

public class HorizontalItemDividerModel implements BaseModel {
}
