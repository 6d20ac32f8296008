package events;

import base.BaseModel;

/**
 * Asks the presale form to load the goods category tree again.
 */
public class CategoryTreeEvent implements BaseModel {
}
