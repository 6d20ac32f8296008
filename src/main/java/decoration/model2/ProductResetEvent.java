package decoration.model2;

import base.BaseModel;

/**
 * Posted when the chosen product is cleared, so the form resets its product section.
 */
public class ProductResetEvent implements BaseModel {
}
