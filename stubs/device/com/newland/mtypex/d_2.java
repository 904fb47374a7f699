// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtypex;

/** Base of the device's modules. */
public abstract class d_2 {
    protected final b_2 device;

    protected d_2(b_2 device) {
        this.device = device;
    }
}
