package decoration.model2;

import base.BaseModel;

/**
 * Posted from the product search when the user asks to import goods.
 */
public class ImportProductEvent implements BaseModel {
}
