/*
 * Maps command strings to activity classes for the router's command resolver. The constructor
 * fills the map with one entry, "qr" to CaptureActivity, and each lookup reads that map.
 */
package com.quarinex.scan.zxing.config;

import com.quarinex.scan.zxing.activity.CaptureActivity;

import app.router2.CommandResolver;

import java.util.HashMap;

public class ScanCmdValue implements CommandResolver
{
    public HashMap<String, Class<?>> activityMap = new HashMap<>();

    public static class CmdConstants
    {
        public static final String qrCommand = "qr";
    }

    public ScanCmdValue()
    {
        registerCmd();
    }

    private void registerCmd()
    {
        activityMap.put(CmdConstants.qrCommand, CaptureActivity.class);
    }

    /**
     * Returns null for any command that is not registered, null included, because HashMap.get
     * finds no entry for it.
     */
    @Override
    public Class<?> kwFindValueByCmd(String cmd)
    {
        return activityMap.get(cmd);
    }
}
