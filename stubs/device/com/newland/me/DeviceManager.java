// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
// Connects to the terminal's built-in N-series device, which is always there.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries3.NS3ConnParams;

public class DeviceManager {
    private String driverName;
    private Device device;

    public void init(Context context, String driverName, NS3ConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.driverName = driverName;
    }

    public void connect() {
        if (driverName == null) {
            throw new IllegalStateException("connect before init");
        }
        if (device == null) {
            device = new Device();
        }
    }

    public Device getDevice() {
        if (device == null) {
            throw new IllegalStateException("not connected");
        }
        return device;
    }
}
