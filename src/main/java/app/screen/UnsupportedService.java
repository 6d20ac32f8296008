package app.screen;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class UnsupportedService implements SubScreenService {

    /**
     * Created eagerly; ScreenManager passes this single instance to every unsupported caller.
     */
    public static final UnsupportedService instance = new UnsupportedService();

    public static UnsupportedService getInstance() {
        return instance;
    }


    /**
     * Returns 65282 for any value, with no range check.
     */
    @Override
    public int setSubScreenBrightness(int value) {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int setSubScreenKeepScreenOn(boolean isOn) {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int setSubScreenButtonEnable(boolean isEnable) {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int setSubScreenTouchable(boolean isEnable) {
        return ResultCodes.errorUnsupported;
    }

    /**
     * Getters return errorUnsupported instead of a state value, so callers must not read the
     * result as real brightness or state.
     */
    @Override
    public int getSubScreenBrightness() {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int getSubScreenKeepScreenOn() {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int getSubScreenButtonEnable() {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int getSubScreenTouchable() {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int setSubScreenFocus(boolean isOn) {
        return ResultCodes.errorUnsupported;
    }

    @Override
    public int getSubScreenFocus() {
        return ResultCodes.errorUnsupported;

    }

    /**
     * The list is not read, so a null or empty list gets the same result.
     */
    @Override
    public int setPackageList(List<String> list) {

        return ResultCodes.errorUnsupported;
    }

    @Override
    public int addPackage(String packageName) {
        return ResultCodes.errorUnsupported;

    }

    @Override
    public int removePackage(String packageName) {
        return ResultCodes.errorUnsupported;

    }

    /**
     * Returns errorUnsupported, not a yes or no answer, so a caller checking only for one specific
     * value could misread it.
     */
    @Override
    public int isPackageAllowed(String packageName) {
        return ResultCodes.errorUnsupported;

    }

    @Override
    public int setOwnerToken(IBinder owner) {
        return ResultCodes.errorUnsupported;

    }


    @Override
    public int getCurrentMode() {
        return ResultCodes.errorUnsupported;

    }

    @Override
    public int sendCommand(String cmdCode, byte[] data) {
        return ResultCodes.errorUnsupported;

    }

    @Override
    public int sendCommandWithArgs(String cmdCode, String args, byte[] data) {
        return ResultCodes.errorUnsupported;

    }

    /**
     * The callback is not stored and will never receive data.
     */
    @Override
    public int registerListener(String cmdCode, DataCallback callback) {
        return ResultCodes.errorUnsupported;
    }

    /**
     * The intent is not started anywhere.
     */
    @Override
    public int startOnSubScreen(Intent intent) {
        return ResultCodes.errorUnsupported;
    }
}
