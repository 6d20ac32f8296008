/*
 * Rebuilds TileOverlayOptions from a Parcel by reading nine values in a fixed order and feeding
 * them to the builder methods; the untyped Creator methods forward to the typed ones.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.TileProvider;

public class TileOverlayOptionsCreator implements Parcelable.Creator {
	public TileOverlayOptionsCreator() {
	}

	/**
	 * The read order must match the writer exactly; one misplaced read shifts every later value.
	 */
	public TileOverlayOptions createOptionsFromParcel(Parcel p) {
		int i = p.readInt();
		TileProvider tileprovider = (TileProvider) p.readValue(TileProvider.class
				.getClassLoader());
		// Any nonzero byte means true, so 1 gives true and 0 false; this value is the one passed
		// to visible.
		boolean fadeIn = p.readByte() != 0;
		float zIndex = p.readFloat();
		int width = p.readInt();
		int height = p.readInt();
		String cacheDir = p.readString();
		boolean useDiskCache = (p.readByte() != 0);
		boolean isVisible = (p.readByte() != 0);

		// The version int is read to keep the position; the public constructor sets its own.
		TileOverlayOptions tileoverlayoptions = new TileOverlayOptions().visible(fadeIn).zIndex(zIndex);
		// tileProvider is called only when a provider was read.
		if (tileprovider != null) {
			tileoverlayoptions.tileProvider(tileprovider);
		}
		tileoverlayoptions.memCacheSize(width);
		tileoverlayoptions.diskCacheSize(height);
		tileoverlayoptions.diskCacheDir(cacheDir);
		// Of the last two bytes, the first feeds memoryCacheEnabled and the second
		// diskCacheEnabled.
		tileoverlayoptions.memoryCacheEnabled(useDiskCache);
		tileoverlayoptions.diskCacheEnabled(isVisible);
		return tileoverlayoptions;
	}

	public TileOverlayOptions[] newOptionsArray(int i) {
		return new TileOverlayOptions[i];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createOptionsFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newOptionsArray(size);
	}
}
