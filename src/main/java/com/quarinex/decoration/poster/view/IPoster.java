/*
 * Measure and layout hooks that every poster element implements.
 */
package com.quarinex.decoration.poster.view;

import base.BaseModel;

public interface IPoster extends BaseModel{

    void onMesure();

    void onLayout();

}
