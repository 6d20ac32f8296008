/*
 * Marker type for page data that must be Java-serializable.
 */
package app.base;

import java.io.Serializable;

public interface PageModel extends Serializable {

}
