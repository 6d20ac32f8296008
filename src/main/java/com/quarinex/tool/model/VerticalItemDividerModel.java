/*
 * Empty marker model that splits the two hot keys in each row.
 */
package com.quarinex.tool.model;

import base.BaseModel;

public class VerticalItemDividerModel implements BaseModel {
}
