package com.quarinex.printer.base.model;

/**
 * Horizontal alignment of a printed line. Reordering changes each constant's ordinal().
 */
public enum LocationType {
    CENTER,//居中
    LEFI,//居左
    RIGHT//居右
}
