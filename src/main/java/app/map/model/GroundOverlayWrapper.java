/*
 * Forwards each ground-overlay property read or write to the delegate held in a public field.
 * Callers work with one object while the delegate does the work. Each getter and setter first
 * checks for a missing delegate: setters then do nothing, and getters return a fixed value (0,
 * false, null or an empty string). A RemoteException from the delegate is passed to cm.a with the
 * label "GroundOverlay" and the method name, then rethrown as the unchecked
 * RuntimeRemoteException. The wrapper keeps no state besides the delegate reference and imposes no
 * call order.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.mapcore2d.cm;
import com.amap.api.mapcore2d.aa;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.RuntimeRemoteException;

/**
 * Declared final, so no subclass can override the forwarding and null handling below.
 */
public final class GroundOverlayWrapper
{
    /**
     * Public and non-final, so outside code can replace or clear it at any time. Setting it to
     * null switches every getter and setter to its no-delegate branch.
     */
    public aa delegate;

    /**
     * Stores the argument as given; null is accepted and yields a wrapper whose getters return
     * only their defaults.
     */
    public GroundOverlayWrapper(aa groundoverlaydelegate)
    {
        delegate = groundoverlaydelegate;
    }

    /**
     * With no delegate this returns quietly rather than throwing.
     */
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
            // Each catch block in this class passes the exception, the same "GroundOverlay" label
            // and its own method name to cm.a before rethrowing.
            cm.a(remoteexception, "GroundOverlay", "remove");
            // The unchecked type lets these public methods skip a throws clause, so a caller that
            // wants to react must catch RuntimeRemoteException, not RemoteException.
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Two-value overload: both floats go to the delegate unchanged, with no range check, so zero
     * or negative values reach it as given.
     */
    public void setDimensions(float f, float f1)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setDimensions(f, f1);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setDimensions");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so null and objects of any other type return false here.
        // Only another GroundOverlayWrapper reaches the throw below.
        if (!(obj instanceof GroundOverlayWrapper))
            return false;
        // Comparing two ground overlays is not supported and always reports a remote failure.
        try
        {
            throw new RemoteException();
        }
        catch (RemoteException remoteexception)
        {
            // Every comparison between two wrappers ends in this rethrow, so code that calls
            // equals on these wrappers, directly or through a collection, must expect
            // RuntimeRemoteException.
            cm.a(remoteexception, "GroundOverlay", "equals");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Returns 0 when unbound, so a caller cannot tell a missing delegate from a real bearing of 0.
     */
    public float getBearing()
    {
        try
        {
            if (delegate == null)
                return 0.0F;
            return delegate.getBearing();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getBearing");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Unlike the float getters, this returns null without a delegate, so callers must check the
     * bounds before using them.
     */
    public LatLngBounds getBounds()
    {
        try
        {
            if (delegate == null)
                return null;
            return delegate.getBounds();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getBounds");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Height, width, transparency and z-index all read as 0 when no delegate is bound.
     */
    public float getHeight()
    {
        try
        {
            if (delegate == null)
                return 0.0F;
            return delegate.getHeight();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getHeight");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Returns an empty string rather than null when unbound, so string calls on the result need no
     * null check.
     */
    public String getId()
    {
        try
        {
            if (delegate == null)
                return "";
            return delegate.getId();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getId");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public LatLng getPosition()
    {
        try
        {
            if (delegate == null)
                return null;
            return delegate.getPosition();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getPosition");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public float getTransparency()
    {
        try
        {
            if (delegate == null)
                return 0.0F;
            return delegate.getTransparency();
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "getTransparency");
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
            cm.a(remoteexception, "GroundOverlay", "getWidth");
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
            cm.a(remoteexception, "GroundOverlay", "getZIndex");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * Uses the delegate's ordinary hashCode with no try/catch, and 0 when unbound. Two wrappers
     * holding the same delegate object therefore get the same hash.
     */
    @Override
    public int hashCode()
    {
        if (delegate == null)
            return 0;
        return delegate.hashCode();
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
            cm.a(remoteexception, "GroundOverlay", "isVisible");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * The angle is forwarded unchanged; no wrapping into a fixed range happens here.
     */
    public void setBearing(float f)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setBearing(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setBearing");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * One-value overload forwards a single float. It passes the same "setDimensions" name to cm.a
     * as the two-value form, so the arguments given to cm.a do not show which overload failed.
     */
    public void setDimensions(float f)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setDimensions(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setDimensions");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * The descriptor is passed through without checks, null included. Compare
     * MarkerWrapper.setIcon, which drops a null descriptor.
     */
    public void setImage(BitmapDescriptor bitmapdescriptor)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setImage(bitmapdescriptor);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setImage");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    public void setPosition(LatLng latlng)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setPosition(latlng);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setPosition");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * The bounds go to the delegate as-is. Any conversion from bounds to a position is left to the
     * delegate.
     */
    public void setPositionFromBounds(LatLngBounds latlngbounds)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setPositionFromBounds(latlngbounds);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setPositionFromBounds");
            throw new RuntimeRemoteException(remoteexception);
        }
    }

    /**
     * No clamping here; the float reaches the delegate unchanged.
     */
    public void setTransparency(float f)
    {
        try
        {
            if (delegate == null)
                return;
            delegate.setTransparency(f);
        }
        catch (RemoteException remoteexception)
        {
            cm.a(remoteexception, "GroundOverlay", "setTransparency");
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
            cm.a(remoteexception, "GroundOverlay", "setVisible");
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
            cm.a(remoteexception, "GroundOverlay", "setZIndex");
            throw new RuntimeRemoteException(remoteexception);
        }
    }
}
