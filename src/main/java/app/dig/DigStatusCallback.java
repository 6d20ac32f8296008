/*
 * Callback that receives a map of string keys to Boolean dig status values.
 */
package app.dig;

import java.util.Map;

public interface DigStatusCallback {

	void setDigStatus(Map<String, Boolean> status);

}
