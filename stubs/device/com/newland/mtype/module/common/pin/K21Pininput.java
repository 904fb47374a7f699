// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.module.common.pin;

public interface K21Pininput {
}
