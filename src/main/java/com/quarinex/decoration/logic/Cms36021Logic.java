package com.quarinex.decoration.logic;

/**
 * 营销工具-预售: the layouts of the flash-sale module.
 */
public class Cms36021Logic extends Cms36020Logic {

    @Override
    public String getTitle() {
        return "营销工具-预售";
    }

    @Override
    public String getTemplteId() {
        return "36021";
    }
}
