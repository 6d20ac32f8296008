/*
 * Wraps a circle handle behind plain Java methods: each getter and setter forwards to the delegate
 * under the same null guard and the same exception translation, so callers never handle the
 * checked RemoteException. The only state is the delegate, fixed at construction and shared by
 * every method. equals and hashCode are both answered by the delegate rather than by wrapper
 * identity, and no method depends on another having been called first.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.mapcore2d.cm;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import com.amap.api.interfaces.ICircle;

/**
 * Wrapper over ICircle. A null delegate makes getters return defaults (false, 0, empty
 * string, null) and setters do nothing; a RemoteException is logged and rethrown as the unchecked
 * RuntimeRemoteException.
 */
public final class Circle
{
  /**
   * Assigned only in the constructor and never replaced, and may be null; that is why each method
   * tests it before calling through.
   */
  public final ICircle delegate;
  
  public Circle(ICircle delegate)
  {
    this.delegate = delegate;
  }

  public boolean contains(LatLng point)
  {
	  // A null point is screened out here too, so contains(null) returns false without reaching
	  // the delegate even when one is set.
	  boolean contains = false;
    try {
      if ((this.delegate != null) && (point != null)) {
    	  contains = this.delegate.contains(point);
      }
      return contains;
    } catch (RemoteException error) {
    	// The RemoteException goes to cm.a with the class and method name before it is wrapped;
    	// every method repeats this pair and changes only the method name.
    	cm.a(error, "Circle", "contains");
      throw new RuntimeRemoteException(error);
    }
  }

  public void remove() {
    try {
      if (this.delegate == null)
        return;
      // Forwarded once; the wrapper keeps its final delegate afterwards, so later calls on this
      // object still go to the same handle.
      this.delegate.remove();
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "remove");
      throw new RuntimeRemoteException(error);
    }
  }

  @Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false before any cast or remote
		// call.
		if (!(other instanceof Circle)) {
			return false;
		}
		Circle circle = (Circle) other;
		boolean result = false;
		try {
			if (this.delegate != null) {
				// The other wrapper's delegate is passed as it stands, null included; with no
				// delegate here the result stays false whatever the other holds.
				result = this.delegate.equalsRemote(circle.delegate);
			}
		} catch (RemoteException error) {
			cm.a(error, "Circle", "equals");
			throw new RuntimeRemoteException(error);
		}
		return result;
	}

  public LatLng getCenter() {
	  LatLng result = null;
    try {
      if (this.delegate != null) {
    	  // Returns the object the delegate gives back; this wrapper keeps no centre of its own.
    	  result = this.delegate.getCenter();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getCenter");
      throw new RuntimeRemoteException(error);
    }
  }

  public int getFillColor() {
	  int result = 0;
    try {
      if (this.delegate != null) {
    	  result = this.delegate.getFillColor();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getFillColor");
      throw new RuntimeRemoteException(error);
    }
  }

  public String getId() {
	  String result = "";
    try {
      if (this.delegate != null) {
        result = this.delegate.getId();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getId");
      throw new RuntimeRemoteException(error);
    }
  }

  public double getRadius() {
	  double result = 0.0D;
    try {
      if (this.delegate != null) {
    	  result = this.delegate.getRadius();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getRadius");
      throw new RuntimeRemoteException(error);
    }
  }

  public int getStrokeColor() {
	  int result = 0;
    try {
      if (this.delegate != null) {
    	  result = this.delegate.getStrokeColor();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getStrokeColor");
      throw new RuntimeRemoteException(error);
    }
  }

  public float getStrokeWidth() {
	  float result = 0.0F;
    try {
      if (this.delegate != null) {
    	  result = this.delegate.getStrokeWidth();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getStrokeWidth");
      throw new RuntimeRemoteException(error);
    }
  }

  public float getZIndex() {
	  float result = 0.0F;
    try {
      if (this.delegate != null) {
    	  result = this.delegate.getZIndex();
      }
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "getZIndex");
      throw new RuntimeRemoteException(error);
    }
  }

  @Override
public int hashCode() {
		int result = 0;
		try {
			if (this.delegate != null) {
				// Taken from the delegate, as equals is, so both depend on the same handle; with
				// no delegate the hash is 0.
				result = this.delegate.hashCodeRemote();
			}
			return result;
		} catch (RemoteException error) {
			cm.a(error, "Circle", "hashCode");
			throw new RuntimeRemoteException(error);
		}
	}

  public boolean isVisible() {
	  boolean result = false;
    try {
      if (this.delegate != null)
        result = this.delegate.isVisible();
      return result;
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "isVisible");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setCenter(LatLng center) {
    try {
      if (this.delegate == null)
        return;
      // The centre is forwarded unchecked, so unlike contains a null argument does reach the
      // delegate.
      this.delegate.setCenter(center);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setCenter");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setFillColor(int color) {
    try {
      if (this.delegate == null)
        return;
      this.delegate.setFillColor(color);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setFillColor");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setRadius(double radius) {
    try {
      if (this.delegate == null)
        return;
      // No range check here: a zero or negative radius is passed on exactly as given.
      this.delegate.setRadius(radius);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setRadius");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setStrokeColor(int color) {
    try {
      if (this.delegate == null)
        return;
      this.delegate.setStrokeColor(color);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setStrokeColor");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setStrokeWidth(float width) {
    try {
      if (this.delegate == null)
        return;
      this.delegate.setStrokeWidth(width);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setStrokeWidth");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setVisible(boolean visible) {
    try {
      if (this.delegate == null)
        return;
      this.delegate.setVisible(visible);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setVisible");
      throw new RuntimeRemoteException(error);
    }
  }

  public void setZIndex(float zIndex) {
    try {
      if (this.delegate == null)
        return;
      // Like every setter, this differs from its neighbours only in the delegate method called and
      // the method name passed with a failure.
      this.delegate.setZIndex(zIndex);
    } catch (RemoteException error) {
    	cm.a(error, "Circle", "setZIndex");
      throw new RuntimeRemoteException(error);
    }
  }
}
