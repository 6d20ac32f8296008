/*
 * Forwards polyline reads and writes to an IPolyline delegate fixed at construction. When that
 * delegate is null, methods return a default (0, false, null or an empty string) or do nothing.
 * Most methods pass a RemoteException to cm.a with the label "Polyline" and the method name, then
 * rethrow it as RuntimeRemoteException. isDottedLine, isGeodesic and setDottedLine call the
 * delegate with no catch. Equality and hashing go through equalsRemote and hashCodeRemote.
 * setGeodesic is the only method that chains several calls: it reads the points, changes the mode,
 * then writes the same points back.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.mapcore2d.cm;
import com.amap.api.interfaces.IPolyline;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import java.util.List;

public class PolylineWrapper
{

    /**
     * Final, unlike the marker and ground-overlay fields, so the delegate given at construction,
     * null included, stays for the wrapper's whole life.
     */
    public final IPolyline delegate;

    public PolylineWrapper(IPolyline polylinedelegate)
    {
        delegate = polylinedelegate;
    }

    public void remove()
    {
        try
        {
            if (delegate == null)
                return;
            delegate.remove();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "remove");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PolylineWrapper))
            return false;
        try
        {
            // An unbound wrapper is unequal to every object, itself included. Otherwise the other
            // wrapper's delegate, possibly null, goes to equalsRemote.
            if (delegate == null)
                return false;
            PolylineWrapper polylinewrapper = (PolylineWrapper)obj;
            return delegate.equalsRemote(polylinewrapper.delegate);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "equals");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public int getColor()
    {
        try
        {
            if (delegate == null)
                return 0;
            return delegate.getColor();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "getColor");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public String getId()
    {
        try
        {
            // An empty string, not null, is returned when unbound.
            if (delegate == null)
                return "";
            return delegate.getId();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "getId");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public List<LatLng> getPoints()
    {
        try
        {
            // Returns null, not an empty list, when unbound.
            if (delegate == null)
                return null;
            return delegate.getPoints();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "getPoints");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public float getWidth()
    {
        try
        {
            if (delegate == null)
                return 0.0F;
            return delegate.getWidth();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "getWidth");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public float getZIndex()
    {
        try
        {
            if (delegate == null)
                return 0.0F;
            return delegate.getZIndex();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "getZIndex");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    @Override
    public int hashCode()
    {
        try
        {
            // All unbound wrappers share hash 0. Unlike GroundOverlayWrapper, which uses the
            // delegate's plain hashCode, this asks hashCodeRemote and can throw
            // RuntimeRemoteException.
            if (delegate == null)
                return 0;
            return delegate.hashCodeRemote();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "hashCode");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Called without a catch, like isGeodesic and setDottedLine, so exceptions from the delegate
     * here are never passed to cm.a.
     */
    public boolean isDottedLine()
    {
        if (delegate == null)
            return false;
        else
            return delegate.isDottedLine();
    }

    public boolean isGeodesic()
    {
        if (delegate == null)
            return false;
        else
            return delegate.isGeodesic();
    }

    public boolean isVisible()
    {
        try
        {
            if (delegate == null)
                return false;
            return delegate.isVisible();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "isVisible");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setColor(int i)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setColor(i);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setColor");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setDottedLine(boolean flag)
    {
        if (delegate != null)
            delegate.setDottedLine(flag);
    }

    public void setGeodesic(boolean flag)
    {
        try
        {
            if (delegate == null)
                return;
            // Re-apply the points so they are recomputed for the new geodesic mode.
            if (delegate.isGeodesic() != flag)
            {
                // The points are read through this wrapper's own getPoints before the mode
                // changes. A failure there arrives as RuntimeRemoteException, which the catch
                // below does not intercept because it only catches the checked RemoteException.
                List<LatLng> list = getPoints();
                // Only this call and the isGeodesic check above can reach this method's catch
                // block. The wrapper calls on either side handle their own RemoteException.
                delegate.setGeodesic(flag);
                // Example: switching a two-point line from non-geodesic to geodesic reads both
                // points, sets the flag, then sets the same two points again. A second
                // setGeodesic(true) finds the flags already equal and makes no delegate call
                // beyond isGeodesic.
                setPoints(list);
            }
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setGeodesic");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setPoints(List<LatLng> list)
    {
        try
        {
            if (delegate == null)
                return;
            // The list is handed over without a null or size check.
            delegate.setPoints(list);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setPoints");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setVisible(boolean flag)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setVisible(flag);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setVisible");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setWidth(float f)
    {
        try
        {
            if (delegate == null)
                return;
            // No range check; zero or negative widths reach the delegate unchanged.
            delegate.setWidth(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setWidth");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setZIndex(float f)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setZIndex(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Polyline", "setZIndex");
            throw new RuntimeRemoteException(remoteexception);
        }
    }
}
