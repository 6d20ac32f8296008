/*
 * Forwards marker operations to an IMarker delegate held in a public field. When no delegate is
 * bound, methods do nothing or return a default (null, 0, 0.0 or false). Failure handling differs
 * by method. destroy and remove pass any Exception to cm.a and swallow it. setPositionByPixels
 * passes a RemoteException to cm.a, prints its stack trace and returns normally. getIcons,
 * getPeriod, setIcons, setPeriod and setRotateAngle rethrow it as RuntimeRemoteException. The
 * remaining methods have no catch, so whatever the delegate throws reaches the caller directly.
 * Equality and hashing use equalsRemote and hashCodeRemote.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.mapcore2d.cm;
import com.amap.api.interfaces.IMarker;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import java.util.ArrayList;

public final class MarkerWrapper
{
    /**
     * The MarkerOptions constructor leaves this null. A wrapper built that way takes the
     * no-delegate branch in every method until code assigns this public field.
     */
    public IMarker delegate;

    // The options are ignored; no delegate is attached.
    public MarkerWrapper(MarkerOptions markeroptions)
    {
    }

    /**
     * Takes the delegate as given. Passing null gives the same unbound wrapper as the options
     * constructor.
     */
    public MarkerWrapper(IMarker markerdelegate)
    {
        delegate = markerdelegate;
    }

    /**
     * Catches any Exception, not just RemoteException, and only hands it to cm.a, so the caller
     * gets no signal that destroy failed.
     */
    public void destroy()
    {
        try
        {
            if (delegate != null)
                delegate.destroy();
        }
        catch (Exception exception)
        {
            cm.a(exception, "Marker", "destroy");
        }
    }

    public void hideInfoWindow()
    {
        if (delegate != null)
            delegate.hideInfoWindow();
    }

    /**
     * Uses the same catch-all handling as destroy: it returns normally whether or not the
     * delegate's remove succeeded.
     */
    public void remove()
    {
        try
        {
            if (delegate != null)
                delegate.remove();
        }
        catch (Exception exception)
        {
            cm.a(exception, "Marker", "remove");
        }
    }

    public void setAnchor(float f, float f1)
    {
        if (delegate != null)
            delegate.setAnchor(f, f1);
    }

    /**
     * After cm.a, the stack trace is printed and the method returns normally, so the caller is not
     * told the call failed.
     */
    public void setPositionByPixels(int i, int j)
    {
        try
        {
            if (delegate != null)
                delegate.setPositionByPixels(i, j);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "setPositionByPixels");
            remoteexception.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MarkerWrapper))
            return false;
        // A wrapper with no delegate is unequal to every object, itself included. With a delegate,
        // the other wrapper's delegate, which may be null, is handed to equalsRemote.
        if (delegate == null)
            return false;
        else
            return delegate.equalsRemote(((MarkerWrapper)obj).delegate);
    }

    public void showInfoWindow()
    {
        if (delegate != null)
            delegate.showInfoWindow();
    }

    /**
     * Returns null, not an empty list, when unbound, so callers must check before iterating.
     */
    public ArrayList<BitmapDescriptor> getIcons()
    {
        ArrayList<BitmapDescriptor> arraylist;
        try
        {
            if (delegate == null)
                return null;
            arraylist = delegate.getIcons();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "getIcons");
            throw new RuntimeRemoteException(remoteexception);
        }
        return arraylist;
    }

    /**
     * Returns null when unbound, while the ground overlay and polyline wrappers return an empty
     * string in that case.
     */
    public String getId()
    {
        if (delegate == null)
            return null;
        else
            return delegate.getId();
    }

    public Object getObject()
    {
        if (delegate != null)
            return delegate.getObject();
        else
            return null;
    }

    public int getPeriod()
    {
        int i;
        try
        {
            if (delegate == null)
                return 0;
            i = delegate.getPeriod();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "getPeriod");
            throw new RuntimeRemoteException(remoteexception);
        }
        return i;
    }

    public LatLng getPosition()
    {
        if (delegate == null)
            return null;
        else
            return delegate.getPosition();
    }

    public String getSnippet()
    {
        if (delegate == null)
            return null;
        else
            return delegate.getSnippet();
    }

    public String getTitle()
    {
        if (delegate == null)
            return null;
        else
            return delegate.getTitle();
    }

    public float getZIndex()
    {
        if (delegate == null)
            return 0.0F;
        else
            return delegate.getZIndex();
    }

    @Override
    public int hashCode()
    {
        // Unbound wrappers fall back to Object's identity hash. Bound ones hash through
        // hashCodeRemote, so the hash follows the delegate rather than the wrapper instance.
        if (delegate == null)
            return super.hashCode();
        else
            return delegate.hashCodeRemote();
    }

    public boolean isDraggable()
    {
        if (delegate == null)
            return false;
        else
            return delegate.isDraggable();
    }

    public boolean isInfoWindowShown()
    {
        if (delegate == null)
            return false;
        else
            return delegate.isInfoWindowShown();
    }

    public boolean isVisible()
    {
        if (delegate == null)
            return false;
        else
            return delegate.isVisible();
    }

    public void setDraggable(boolean flag)
    {
        if (delegate != null)
            delegate.setDraggable(flag);
    }

    /**
     * A null descriptor is ignored, so setIcon(null) never reaches the delegate. setIcons, by
     * contrast, passes its list through even when it is null.
     */
    public void setIcon(BitmapDescriptor bitmapdescriptor)
    {
        if (delegate != null && bitmapdescriptor != null)
            delegate.setIcon(bitmapdescriptor);
    }

    public void setIcons(ArrayList<BitmapDescriptor> arraylist)
    {
        try
        {
            if (delegate != null)
                delegate.setIcons(arraylist);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "setIcons");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * The object is stored on the delegate, not the wrapper. On an unbound wrapper it is dropped,
     * and getObject later returns null.
     */
    public void setObject(Object obj)
    {
        if (delegate != null)
            delegate.setObject(obj);
    }

    public void setPeriod(int i)
    {
        try
        {
            if (delegate != null)
                delegate.setPeriod(i);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "setPeriod");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setPosition(LatLng latlng)
    {
        if (delegate != null)
            delegate.setPosition(latlng);
    }

    /**
     * The angle is forwarded unchanged, with no normalisation, and failures rethrow as
     * RuntimeRemoteException.
     */
    public void setRotateAngle(float f)
    {
        try
        {
            if (delegate != null)
                delegate.setRotateAngle(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "Marker", "setRotateAngle");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setSnippet(String s)
    {
        if (delegate != null)
            delegate.setSnippet(s);
    }

    public void setTitle(String s)
    {
        if (delegate != null)
            delegate.setTitle(s);
    }

    public void setVisible(boolean flag)
    {
        if (delegate != null)
            delegate.setVisible(flag);
    }

    public void setZIndex(float f)
    {
        if (delegate != null)
            delegate.setZIndex(f);
    }
}
