package events;

import base.BaseModel;

/**
 * Asks a marketing form to load the goods category tree again.
 */
public class CategoryRefreshEvent implements BaseModel {
}
