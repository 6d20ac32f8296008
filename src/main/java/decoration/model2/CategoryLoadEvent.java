package decoration.model2;

import base.BaseModel;

/**
 * Asks a form to load the goods category tree again.
 */
public class CategoryLoadEvent implements BaseModel {
}
