/*
 * Declares one method that restores an object's state from a JSON object.
 */
package material.upload;

import org.json.JSONObject;

public interface Persistable {
    public abstract void dePersistent(JSONObject json);

}
