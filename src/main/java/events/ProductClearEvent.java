package events;

import base.BaseModel;

/**
 * Asks the seckill copy form to drop the chosen product.
 */
public class ProductClearEvent implements BaseModel {
}
