/*
 * A mutable holder of a floor's container style, read and written through getter and setter pairs
 * over public fields, so either path changes the same value. clone makes a shallow copy, which for
 * these String and int fields is enough for the copy to be edited without touching the original.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/**
 * The "container" style of a floor: background, margins, height and column count.
 */
public class ContainerStyleEntity implements Serializable, Cloneable {

    public String backgroundColor;
    public String backgroundImage;
    public String color;
    /**
     * The int fields stay 0 until set, and this class neither scales nor checks them; their unit
     * is whatever their readers take them to be.
     */
    public int height;
    public int bottom;
    public int marginTop;
    public int marginBottom;
    public int column;
    public int paddingLeft;
    public int paddingRight;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    @Override
    public ContainerStyleEntity clone() throws CloneNotSupportedException {
        return (ContainerStyleEntity) super.clone();
    }
}
