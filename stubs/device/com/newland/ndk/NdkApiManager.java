// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.ndk;

public class NdkApiManager {
    private static final NdkApiManager instance = new NdkApiManager();
    private final SerialPort serialPort = new SerialPort();

    public static NdkApiManager getNdkApiManager() {
        return instance;
    }

    public SerialPort getSerialPort() {
        return serialPort;
    }
}
