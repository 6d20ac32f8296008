package decoration.model2;

import base.BaseModel;

/**
 * Asks a form to refresh the goods category tree it shows.
 */
public class CategoryTreeRefreshEvent implements BaseModel {
}
