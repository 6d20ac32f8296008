/*
 * Declares a destroyable installer with a feature String getter and setter, and an install call
 * that takes an Android Context and two Strings and returns an int.
 */
package device.api;

import android.content.Context;

public  interface WposInstallManager extends Destroyable{
	
	  /**
	   * The four error codes cover -1000000 to -1000003, though they are declared out of numeric
	   * order.
	   */
	  public static final int ERR_INVALID_FEATURE = -1000003;
      public static final int ERR_NOT_SUPPORTED = -1000000;
      public static final int ERR_NOT_FOUND = -1000001;
      public static final int ERR_INTERNAL = -1000002;
	  
	  public String getFeature();
	  
	  public void setFeature(String feature);
	  	
	  public int install(Context context, String featureName, String feature);
}
