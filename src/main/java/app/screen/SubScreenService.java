/*
 * Operations a sub-screen backend must offer, each returning an int that is either the backend's
 * result or a ResultCodes value. ServiceProxy forwards these to the remote service, and
 * UnsupportedService rejects every one.
 */
package app.screen;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public interface SubScreenService {
    public int setSubScreenBrightness(int value);

    public int setSubScreenKeepScreenOn(boolean isOn);

    public int setSubScreenButtonEnable(boolean isEnable);

    public int setSubScreenTouchable(boolean isEnable);

    public int getSubScreenBrightness();

    public int getSubScreenKeepScreenOn();

    public int getSubScreenButtonEnable();

    public int getSubScreenTouchable();

    public int setSubScreenFocus(boolean isOn);

    public int getSubScreenFocus();

    public int setPackageList(List<String> list);

    public int addPackage(String packageName);

    public int removePackage(String packageName);

    public int isPackageAllowed(String packageName);

    public int setOwnerToken(IBinder owner);

    public int getCurrentMode();

    public int sendCommand(String cmdCode, byte[] data);

    public int sendCommandWithArgs(String cmdCode, String args, byte[] data);

    /**
     * Registers a callback for data the backend pushes under the given command code.
     */
    public int registerListener(String cmdCode, DataCallback callback);

    public int startOnSubScreen(Intent intent);

    /**
     * Receives raw bytes from the remote side; in ServiceProxy this runs on a binder thread.
     */
    public interface DataCallback {
        void onDataReceived(byte[] data);
    }

}
