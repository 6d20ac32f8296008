/*
 * Reads a product state through a native call and provides logging helpers under one tag. Loading
 * the class first runs the static block: it loads the native library, then runs a package manager
 * command and keeps the text after "Version: " in jniVersion. getProductState calls the native
 * method, and stateName turns the result into a readable name.
 */
package com.landicorp.security.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Utils {
	public static final String TAG = "SecurityUtils";
	public static final boolean DEBUG = true;

	public static final int STATE_MANU = 0x00;
	public static final int STATE_NORMAL = 0x01;
	public static final int STATE_REPAIR = 0x02;
	public static final int STATE_MOCKUP = 0x03;

	/**
	 * normal 		- 1
	 * repair  		- 2
	 * manufacture 	- 0
	 * mockup  		- 3
	 * @return  0-manufacture 1-normal 2-repair 3-mockup
	 */
	public static int getProductState() {
		try {
			return getProductState_native();
		} catch (Exception e) {
			e.printStackTrace();
			// -1 matches no state constant, so stateName reports it as "unknown state : -1".
			return -1;
		}
	}

	public static String stateName(int state) {
		switch (state) {
			case STATE_MANU:   return "manu";
			case STATE_NORMAL: return "normal";
			case STATE_REPAIR: return "repair";
			case STATE_MOCKUP: return "mockup";
			default:           return "unknown state : " + state;
		}
	}

	public static native int getProductState_native();
	
	public static void logDebug(String msg)
	{
		// DEBUG is a compile-time true, so debug lines are always written; the error, warning and
		// info helpers log unconditionally.
		if (DEBUG)
			Log.d(TAG, msg);
	}
	
	public static void logError(String msg)
	{
		Log.e(TAG, msg);
	}

	public static void logWarn(String msg)
	{
		Log.w(TAG, msg);
	}

	public static void logInfo(String msg)
	{
		Log.i(TAG, msg);
	}
	
    public static final void dumpBytes(String label, byte[] value, int indent)
    {
    	String strSpace = "";
    	// Unlike indent(), this prefix is not capped; a null array logs a single "null" line,
    	// otherwise one line is logged per byte.
    	for (int i = 0; i < indent; i++)
    		strSpace += "\t";
    	
    	if (value == null)
    	{
    		Log.d(label, strSpace + "null");
    		return;
    	}
    	
        for (int i = 0; i < value.length; i++)
        	Log.d(label, strSpace + String.format("", value[i]));
    }

	public static String indent(int indent)
    {
    	// Caps the prefix at 16 tabs; zero or negative input yields no tabs, and indent(3) gives
    	// three.
    	if (indent >= 0x10)
    		indent = 0x10;
    	
    	String spaces = "";
    	while (indent-- > 0)
    		spaces += "\t";
    	
    	return spaces;
    }
	
	public static String jniVersion = "";
	static
	{
		logDebug("to load native lib.");
		try {
			// A load failure is only logged, so the class still initializes and the native method
			// fails later, when it is called.
			System.loadLibrary("_framework_security_ext");
		} catch (UnsatisfiedLinkError e)
		{
			logError("can not load native lib.");
		}
		
		String cmd = "/usr/bin/PackageManager info ";
		try {
    		Process proc = Runtime.getRuntime().exec(cmd);
    		BufferedReader output = new BufferedReader(new InputStreamReader(proc.getInputStream(), ""));
    		String line;
    		while ((line = output.readLine()) != null)
    		{
    			if (line.startsWith("Version: "))
    			{
    				// 9 is the length of the "Version: " prefix; only the first matching line is
    				// used, and jniVersion keeps its initial value if no line matches or the
    				// command throws IOException.
    				jniVersion = line.substring(9);
    				logDebug("Utils get fse jni version :" + jniVersion);
    				break;
    			}
    		}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
