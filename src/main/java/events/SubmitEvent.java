package events;

import base.BaseModel;

/**
 * Asks the group-buying form to submit.
 */
public class SubmitEvent implements BaseModel {
}
