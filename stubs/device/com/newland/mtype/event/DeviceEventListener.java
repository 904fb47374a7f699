// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T> {
    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
