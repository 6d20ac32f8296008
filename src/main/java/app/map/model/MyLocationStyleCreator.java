package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.MyLocationStyle;

/**
 * Rebuilds a MyLocationStyle from a parcel.
 */
public class MyLocationStyleCreator
    implements Parcelable.Creator<MyLocationStyle>
{

    public MyLocationStyleCreator()
    {
    }

    @Override
    public MyLocationStyle createFromParcel(Parcel parcel)
    {
        MyLocationStyle mylocationstyle = new MyLocationStyle();
        // Values must be read in exactly the order and types they were written: a parcelable
        // descriptor, two floats, two ints, then a float. Moving any read shifts every later
        // value. Java evaluates arguments left to right, so the first float read becomes the first
        // argument of anchor.
        mylocationstyle.myLocationIcon((BitmapDescriptor)parcel.readParcelable(BitmapDescriptor.class.getClassLoader()));
        mylocationstyle.anchor(parcel.readFloat(), parcel.readFloat());
        mylocationstyle.radiusFillColor(parcel.readInt());
        mylocationstyle.strokeColor(parcel.readInt());
        mylocationstyle.strokeWidth(parcel.readFloat());
        return mylocationstyle;
    }

    @Override
    public MyLocationStyle[] newArray(int i)
    {
        return new MyLocationStyle[i];
    }
}
