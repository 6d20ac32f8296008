package app.map.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.mapcore2d.cm;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.VisibleRegion;

public class VisibleRegionCreator implements
		Parcelable.Creator {
	
	public VisibleRegion createRegionFromParcel(Parcel p) {
		int version = p.readInt();
		LatLng farLeft = null;
		LatLng nearLeft = null;
		LatLng farRight = null;
		LatLng nearRight = null;
		LatLngBounds latLngBounds = null;
		// values read before a bad parcelable are kept, the rest stay null
		try {
			// Each read uses the class loader of its own type so the platform can instantiate
			// LatLng and LatLngBounds.
			farLeft = (LatLng)p.readParcelable(LatLng.class.getClassLoader());
			nearLeft = (LatLng)p.readParcelable(LatLng.class.getClassLoader());
			farRight = (LatLng)p.readParcelable(LatLng.class.getClassLoader());
			nearRight = (LatLng)p.readParcelable(LatLng.class.getClassLoader());
			latLngBounds = (LatLngBounds)p.readParcelable(LatLngBounds.class.getClassLoader());
		} catch (BadParcelableException bpe) {
			// The exception is only logged, so callers still receive a region.
			cm.a(bpe, "VisibleRegionCreator", "createFromParcel");
		}
		// The version int is read to keep the position; the public constructor sets its own.
		VisibleRegion visibleRegion = new VisibleRegion(farLeft,
				nearLeft, farRight, nearRight, latLngBounds);
		return visibleRegion;
	}

	/**
	 * Slots start as null.
	 */
	public VisibleRegion[] newRegionArray(int size) {
		return new VisibleRegion[size];
	}
	
	/**
	 * The region writes itself: its version int and then nearLeft, nearRight, farLeft, farRight and
	 * the bounds, the order createRegionFromParcel reads them in (its local names aside).
	 */
	public static void writeToParcel(VisibleRegion visibleRegion, Parcel parcel, int flags) {
		visibleRegion.writeToParcel(parcel, flags);
	}

	@Override
	public Object createFromParcel(Parcel p) {
		return createRegionFromParcel(p);
	}

	@Override
	public Object[] newArray(int size) {
		return newRegionArray(size);
	}
}
