package events;

import base.BaseModel;

/**
 * Asks the flash-sale form to load the goods category tree again.
 */
public class ReloadCategoryEvent implements BaseModel {
}
