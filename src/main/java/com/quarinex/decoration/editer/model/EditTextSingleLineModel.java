/*
 * Adds filters and a tip to the area model. EditTextAreaHolder applies the filters, using none
 * when the array is null, and shows the tip only when it is non-empty.
 */
package com.quarinex.decoration.editer.model;

import android.text.InputFilter;

/**
 * A labelled single-line input with its own filters and a limit tip.
 */
public class EditTextSingleLineModel extends EditTextAreaModel {
    public String inputLimitTips;
    public InputFilter[] inputFilters;

    public String getInputLimitTips() {
        return inputLimitTips;
    }

    public void setInputLimitTips(String inputLimitTips) {
        this.inputLimitTips = inputLimitTips;
    }

    public InputFilter[] getInputFilters() {
        return inputFilters;
    }

    /**
     * The array is stored as passed, so later changes to it also reach any input that gets it on
     * its next binding.
     */
    public void setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
    }
}
