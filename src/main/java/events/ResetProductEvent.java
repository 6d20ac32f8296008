package events;

import base.BaseModel;

/**
 * Asks the flash-sale form to drop the chosen product.
 */
public class ResetProductEvent implements BaseModel {
}
