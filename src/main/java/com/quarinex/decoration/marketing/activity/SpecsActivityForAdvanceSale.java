package com.quarinex.decoration.marketing.activity;

import router.RoutePath;

/**
 * The spec choice of a presale; the chosen price is the SKU's presale price.
 */
@RoutePath(path = "specschoiceadvancdsale")
public class SpecsActivityForAdvanceSale extends SpecsActivity {
}
