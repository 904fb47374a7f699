// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype;

public class DeviceRTException extends RuntimeException {
    private final int code;

    public DeviceRTException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
