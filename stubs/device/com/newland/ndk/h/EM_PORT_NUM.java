// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.ndk.h;

public enum EM_PORT_NUM {
    PORT_NUM_COM2
}
