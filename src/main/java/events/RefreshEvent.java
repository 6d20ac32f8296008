package events;

import base.BaseModel;

/**
 * Asks the group-buying copy form to submit again.
 */
public class RefreshEvent implements BaseModel {
}
