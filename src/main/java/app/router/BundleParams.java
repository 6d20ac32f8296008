/*
 * Round-trips a parameter object to and from an Android Bundle.
 */
package app.router;

import android.os.Bundle;

public interface BundleParams<T> {

    Bundle toBundle();

    T fromBundle(Bundle bundle);

}
