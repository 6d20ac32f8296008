package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The specs of a presale product, chosen on the presale spec screen.
 */
public class SpecsViewForAdvanceSale extends SpecsView {

    public SpecsViewForAdvanceSale(Context context) {
        super(context);
    }

    public SpecsViewForAdvanceSale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String route() {
        return "specschoiceadvancdsale";
    }
}
