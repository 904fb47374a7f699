// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.log;

public class DeviceLoggerFactory {
    public static DeviceLogger getLogger(Class<?> type) {
        return new DeviceLogger(type.getSimpleName());
    }
}
