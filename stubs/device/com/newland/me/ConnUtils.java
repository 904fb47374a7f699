// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.me;

public class ConnUtils {
    private static final DeviceManager deviceManager = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return deviceManager;
    }
}
